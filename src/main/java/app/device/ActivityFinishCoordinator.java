/*
 * Connects a toolbar view model to the activity lifecycle through the base coordinator, and closes
 * the host activity whenever a navigation event arrives. Errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishCoordinator extends BaseCoordinator {
  public final ToolbarViewModel toolbarViewModel;
  private final BaseNavigator navigator;

  public ActivityFinishCoordinator(BaseBluetoothActivity baseBluetoothActivity,
                                   ToolbarViewModel toolbarViewModel,
                                   BaseNavigator BaseNavigator) {
    super(baseBluetoothActivity.activityLifecycle(), toolbarViewModel);
    this.toolbarViewModel = toolbarViewModel;
    this.navigator = BaseNavigator;
  }

  /**
   * Every event, of whatever kind, finishes the navigator's activity. The event only has to be
   * non-null.
   */
  @Override
  public final void handleEvent(NavigationEvent uiEvent) {
    Intrinsics.checkParameterIsNotNull(uiEvent, "event");
    this.navigator.activity.finish();
  }

  public final void onError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "error");
    AppLog.getLogger().error(th);
  }
}
