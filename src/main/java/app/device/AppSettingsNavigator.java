package app.device;

import app.device.com_2;

/**
 * Keeps the device manager so the demo flow can clear the active device before launching.
 */
public final class AppSettingsNavigator extends BaseNavigator {
    final DeviceManager2 deviceManager;

    public AppSettingsNavigator(BaseBluetoothActivity baseBluetoothActivity, DeviceManager2 deviceManager2) {
        com_2.e(baseBluetoothActivity, "activity");
        com_2.e(deviceManager2, "deviceManager");
        super(baseBluetoothActivity);
        this.deviceManager = deviceManager2;
    }
}
