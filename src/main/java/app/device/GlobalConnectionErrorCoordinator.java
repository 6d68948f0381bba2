package app.device;

/**
 * The GlobalConnectionErrorCoordinator class navigates back when it receives an event from the UI.
 */
public final class GlobalConnectionErrorCoordinator extends BaseCoordinator {
    final GlobalConnectionErrorViewModel viewModel;
    private final BaseNavigator navigator;

    public GlobalConnectionErrorCoordinator(BaseBluetoothActivity activity, GlobalConnectionErrorViewModel viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), (ViewModel)viewModel);
        Preconditions.checkParameter(activity, "activity");
        Preconditions.checkParameter(viewModel, "viewModel");
        Preconditions.checkParameter(navigator, "navigator");
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    /**
     * Any event leaves the error screen by going back.
     */
    @Override
    public void handleEvent(NavigationEvent event) {
        Preconditions.checkParameter(event, "event");
        this.navigator.navigateBack();
    }

    /**
     * Errors are only logged; the screen stays up.
     */
    @Override
    public void onError(Throwable error) {
        Preconditions.checkParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
