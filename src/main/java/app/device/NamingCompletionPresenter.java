/*
 * Coordinator for the product-name toolbar view model. It closes its activity on any navigation
 * event and logs errors without handling them further.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class NamingCompletionPresenter extends BaseCoordinator {
    public final ProductNameToolbarViewModel viewModel;
    private final BaseNavigator navigator;

    public NamingCompletionPresenter(BaseBluetoothActivity activity, ProductNameToolbarViewModel namingViewModel, BaseNavigator navigator2) {
        // activityLifecycle() is called on the activity before the null checks, because super()
        // must come first.
        super(activity.activityLifecycle(), namingViewModel);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(namingViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(navigator2, "navigator");
        this.viewModel = namingViewModel;
        this.navigator = navigator2;
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th);
    }

    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        // The event's kind is never inspected, so every event, whatever it is, finishes the
        // screen.
        this.navigator.activity.finish();
    }

}
