/*
 * Coordinator for a toolbar view model that finishes the activity on the default navigation event
 * and passes every other event to the base coordinator; errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarCoordinator2 extends BaseCoordinator {
    private final BaseNavigator navigator;
    public final ToolbarViewModel viewModel2;

    public ToolbarCoordinator2(ToolbarViewModel toolbarViewModel, BaseNavigator baseNavigator) {
        // The lifecycle comes from the navigator's activity and is read before the null checks
        // below, so the navigator must already be non-null.
        super(baseNavigator.activity.activityLifecycle(), (ViewModel) toolbarViewModel);
        Intrinsics.checkParameterIsNotNull(toolbarViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(baseNavigator, "navigator");
        this.viewModel2 = toolbarViewModel;
        this.navigator = baseNavigator;
    }

    /**
     * The event is matched with areEqual against NavigationEvents.getDefaultEvent(), whereas
     * FinishCoordinator finishes on any event.
     */
    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        if (Intrinsics.areEqual(uiEvent, NavigationEvents.getDefaultEvent())) {
            this.navigator.activity.finish();
        } else {
            super.handleEvent(uiEvent);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Reporting Error in ToolbarViewModel Start");
    }
}
