/*
 * Coordinator for the preset types screen: it registers the view model with the activity lifecycle
 * through the base coordinator, finishes the navigator's activity on every navigation event
 * whatever its kind, and logs errors through the app logger.
 */
package app.device;

public final class PresetTypesPresenter extends BaseCoordinator {
    public final DevicesNavigator presetTypesViewModel;
    private final BaseNavigator navigator;

    public PresetTypesPresenter(BaseBluetoothActivity activity, DevicesNavigator viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), viewModel);
        this.presetTypesViewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final void handleEvent(NavigationEvent event) {
        this.navigator.activity.finish();
    }

    @Override
    public final void onError(Throwable error) {
        AppLog.getLogger().error(error);
    }
}
