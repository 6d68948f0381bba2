package app.device;

import app.device.com_2;

/**
 * Adds no navigation handling, so events use BaseCoordinator's behaviour.
 */
public final class ReadyToConnectCoordinator extends BaseCoordinator {
    final ActiveDeviceNameViewModel viewModel4;

    public ReadyToConnectCoordinator(BaseBluetoothActivity baseBluetoothActivity, ActiveDeviceNameViewModel activeDeviceNameViewModel) {
        com_2.e(baseBluetoothActivity, "activity");
        com_2.e(activeDeviceNameViewModel, "viewModel");
        super(baseBluetoothActivity.activityLifecycle2(), (ViewModel) activeDeviceNameViewModel);
        this.viewModel4 = activeDeviceNameViewModel;
    }

    @Override
    public final void onError(Throwable th) {
        com_2.e(th, "error");
        AppLog.getLogger().logError(th, "Error in ReadyToConnectToolbarCoordinator");
    }
}
