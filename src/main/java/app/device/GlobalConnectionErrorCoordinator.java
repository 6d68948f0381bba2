/*
 * Coordinator for the generic connection error screen. Any navigation event from
 * GlobalConnectionErrorViewModel, whatever its kind, makes the navigator go back, and stream
 * errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * The GlobalConnectionErrorCoordinator class navigates back when it receives an event from the UI.
 */
public final class GlobalConnectionErrorCoordinator extends BaseCoordinator {
    /**
     * Package-visible so that GlobalConnectionErrorFragment can bind it to its layout.
     */
    final GlobalConnectionErrorViewModel viewModel;
    private final BaseNavigator navigator;

    public GlobalConnectionErrorCoordinator(BaseBluetoothActivity activity, GlobalConnectionErrorViewModel viewModel, BaseNavigator navigator) {
        // activity only supplies its lifecycle to the base class; it is not stored.
        super(activity.activityLifecycle(), (ViewModel)viewModel);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.navigator.navigateBack();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
