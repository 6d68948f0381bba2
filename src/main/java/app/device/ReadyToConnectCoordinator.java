/*
 * Binds the active-device-name view model to the activity's lifecycle and logs its errors;
 * handleEvent is not overridden, so events get the base coordinator's handling.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyToConnectCoordinator extends BaseCoordinator {
    final ActiveDeviceNameViewModel viewModel;

    public ReadyToConnectCoordinator(BaseBluetoothActivity baseBluetoothActivity, ActiveDeviceNameViewModel activeDeviceNameViewModel) {
        super(baseBluetoothActivity.activityLifecycle(), (ViewModel) activeDeviceNameViewModel);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(activeDeviceNameViewModel, "viewModel");
        this.viewModel = activeDeviceNameViewModel;
    }

    /**
     * The error is only logged and does not reach the user.
     */
    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Error in ReadyToConnectToolbarCoordinator");
    }
}
