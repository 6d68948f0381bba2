/*
 * Presenter for a toolbar screen. It closes its activity on any event handleEvent receives and
 * logs errors.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FinishPresenter extends BaseCoordinator {

  public final ToolbarViewModel viewModel;
  private final BaseNavigator navigator;


  @Override
  public final void handleEvent(NavigationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // The event is not inspected, so every event type finishes the activity.
    this.navigator.activity.finish();
  }

  @Override
  public final void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    AppLog.getLogger().error(error);
  }

  public FinishPresenter(BaseBluetoothActivity activity, ToolbarViewModel viewModel, BaseNavigator navigator) {
    // activity is used before its null check, since the superclass call must run first.
    super(activity.activityLifecycle(), viewModel);
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    Intrinsics.checkNotNullParameter(navigator, "navigator");

    this.viewModel = viewModel;
    this.navigator = navigator;

  }
}
