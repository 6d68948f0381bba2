/*
 * Connects the naming screen's toolbar view model to the fragment's lifecycle events and answers
 * navigation events by going back one fragment. Errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class NamingToolbarCoordinator extends BaseCoordinator {
  final ToolbarViewModel toolbarViewModel;
  private final SceneNamingNavigator navigator;

  public NamingToolbarCoordinator(BaseBluetoothFragment baseBluetoothFragment,
                                  ToolbarViewModel toolbarViewModel,
                                  SceneNamingNavigator sceneNamingNavigator) {
    super(baseBluetoothFragment.getLifecycleEvents(), (ViewModel) toolbarViewModel);
    this.toolbarViewModel = toolbarViewModel;
    this.navigator = sceneNamingNavigator;
  }

  /**
   * Any non-null event pops the navigator's fragment back stack, which matches the up-arrow icon
   * the naming fragment sets.
   */
  @Override
  public final void handleEvent(NavigationEvent uiEvent) {
    Intrinsics.checkParameterIsNotNull(uiEvent, "event");
    this.navigator.fragmentManager.popBackStack();
  }

  public final void onError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "error");
    AppLog.getLogger().error(th);
  }
}
