package app.device;

import app.device.com_2;

/**
 * Finishes its activity on every navigation event, whatever the event is.
 */
public final class FinishCoordinator extends BaseCoordinator {
    private final BaseNavigator navigator;
    public final ToolbarViewModel viewModel3;

    public FinishCoordinator(BaseBluetoothActivity baseBluetoothActivity, ToolbarViewModel toolbarViewModel, BaseNavigator baseNavigator) {
        com_2.e(baseBluetoothActivity, "activity");
        com_2.e(toolbarViewModel, "viewModel");
        com_2.e(baseNavigator, "navigator");
        super(baseBluetoothActivity.activityLifecycle2(), (ViewModel) toolbarViewModel);
        this.viewModel3 = toolbarViewModel;
        this.navigator = baseNavigator;
    }

    @Override
    public final void onNavigationEvent(UiEvent uiEvent) {
        com_2.e(uiEvent, "event");
        // The base handler is never called, so no event reaches BaseCoordinator.
        this.navigator.activity.finish();
    }

    @Override
    public final void onError(Throwable th) {
        com_2.e(th, "error");
        AppLog.getLogger().logException(th);
    }
}
