package app.device;

/**
 * Toolbar of the Bluetooth connections screen: its only action, the up arrow, goes back.
 */
public final class BluetoothToolbarCoordinator extends BaseCoordinator {
    public final ToolbarViewModel toolbarViewModel;
    private final BaseNavigator navigator;

    public BluetoothToolbarCoordinator(BaseBluetoothActivity activity, ToolbarViewModel viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), (ViewModel) viewModel);
        Preconditions.checkParameter(activity, "activity");
        Preconditions.checkParameter(viewModel, "viewModel");
        Preconditions.checkParameter(navigator, "navigator");
        this.toolbarViewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public void handleEvent(NavigationEvent event) {
        Preconditions.checkParameter(event, "event");
        this.navigator.navigateBack();
    }

    @Override
    public void onError(Throwable error) {
        Preconditions.checkParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
