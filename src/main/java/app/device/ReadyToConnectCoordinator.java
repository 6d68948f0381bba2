package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds no navigation handling, so events use BaseCoordinator's behaviour.
 */
public final class ReadyToConnectCoordinator extends BaseCoordinator {
    final ActiveDeviceNameViewModel viewModel4;

    public ReadyToConnectCoordinator(BaseBluetoothActivity baseBluetoothActivity, ActiveDeviceNameViewModel activeDeviceNameViewModel) {
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(activeDeviceNameViewModel, "viewModel");
        super(baseBluetoothActivity.activityLifecycle2(), (ViewModel) activeDeviceNameViewModel);
        this.viewModel4 = activeDeviceNameViewModel;
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().logError(th, "Error in ReadyToConnectToolbarCoordinator");
    }
}
