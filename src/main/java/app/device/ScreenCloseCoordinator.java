/*
 * Connects the device list view model to the activity lifecycle through the base coordinator, and
 * closes the host activity whenever a navigation event arrives. Errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCloseCoordinator extends BaseCoordinator {
  public final DeviceListViewModel2 viewModel;
  private final BaseNavigator navigator;

  public ScreenCloseCoordinator(BaseBluetoothActivity baseBluetoothActivity,
                                DeviceListViewModel2 deviceListViewModel2,
                                BaseNavigator BaseNavigator) {
    super(baseBluetoothActivity.activityLifecycle(), deviceListViewModel2);
    this.viewModel = deviceListViewModel2;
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
