/*
 * Coordinator that registers the given view model with the activity lifecycle; every navigation
 * event it handles finishes the navigator's activity, whatever the event, and errors are written
 * to the app log.
 */
package app.device;

public final class PresetTypeFinishPresenter extends BaseCoordinator {
   public final HomeNavigator homeViewModel;
   private final BaseNavigator navigator;

   public PresetTypeFinishPresenter(BaseBluetoothActivity activity, HomeNavigator viewModel, BaseNavigator navigator) {
      super(activity.activityLifecycle(), viewModel);
      this.homeViewModel = viewModel;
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
