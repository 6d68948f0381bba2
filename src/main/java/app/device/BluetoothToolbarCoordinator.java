/*
 * Ties the toolbar view model to the activity's lifecycle through BaseCoordinator and turns every
 * navigation event it receives into a step back. Errors passed to onError are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toolbar of the Bluetooth connections screen: its only action, the up arrow, goes back.
 */
public final class BluetoothToolbarCoordinator extends BaseCoordinator {
    public final ToolbarViewModel toolbarViewModel;
    private final BaseNavigator navigator;

    public BluetoothToolbarCoordinator(BaseBluetoothActivity activity, ToolbarViewModel viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), (ViewModel) viewModel);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.toolbarViewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The event is never inspected: an event of any kind navigates back.
        this.navigator.navigateBack();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
