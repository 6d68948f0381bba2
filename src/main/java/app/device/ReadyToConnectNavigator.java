/*
 * Navigator for the ready-to-connect dialog that adds nothing to BaseNavigator beyond a null
 * check. ToolbarCoordinator reads its activity to reach the fragment manager.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigator for handling the dialog interactions.
 */
public final class ReadyToConnectNavigator extends BaseNavigator {
    public ReadyToConnectNavigator(BaseBluetoothActivity baseActivity) {
        super(baseActivity);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
    }
}
