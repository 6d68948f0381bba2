/*
 * Navigator for the settings screen that also holds the device manager, which
 * AppSettingsCoordinator uses to clear the active device before starting demo mode.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
public final class AppSettingsNavigator extends BaseNavigator {
    final DeviceManager2 deviceManager;

    public AppSettingsNavigator(BaseBluetoothActivity baseBluetoothActivity, DeviceManager2 deviceManager2) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(deviceManager2, "deviceManager");
        this.deviceManager = deviceManager2;
    }
}
