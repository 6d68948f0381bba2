/*
 * Coordinator that finishes its activity on any navigation event from the toolbar view model and
 * logs errors.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;


public final class FinishCoordinator extends BaseCoordinator {
    private final BaseNavigator navigator;
    public final ToolbarViewModel viewModel3;

    public FinishCoordinator(BaseBluetoothActivity baseBluetoothActivity, ToolbarViewModel toolbarViewModel, BaseNavigator baseNavigator) {
        super(baseBluetoothActivity.activityLifecycle(), (ViewModel) toolbarViewModel);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(toolbarViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(baseNavigator, "navigator");
        this.viewModel3 = toolbarViewModel;
        this.navigator = baseNavigator;
    }

    /**
     * The event is not inspected: every event finishes the navigator's activity, whereas
     * ToolbarCoordinator2 finishes only on the default event.
     */
    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        this.navigator.activity.finish();
    }

    /**
     * Logs the error with no extra message.
     */
    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th);
    }
}
