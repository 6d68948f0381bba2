package app.device;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ScenesNavigator extends BaseNavigator {
  public ScenesNavigator(BaseBluetoothActivity baseBluetoothActivity) {
    super(baseBluetoothActivity);
    Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
  }

  /**
   * The coordinator that a naming fragment shown from here reports to.
   */
  public ChildCoordinator parentCoordinator;

  /**
   * Shows the scene naming fragment over the screen, on the back stack, bound to the parent
   * coordinator.
   */
  public final void showScenesNaming(SceneNamingFragment fragment) {
    Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    if (parentCoordinator != null) {
      fragment.withParentCoordinator(parentCoordinator);
    }
    BaseBluetoothFragment.showFragment(fragment, fragmentManager, android.R.id.content, SceneNamingFragment.getFragmentTag(), true, false, 0);
  }

  public final void popBackStack2() {
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    supportFragmentManager.popBackStack();
  }

  /**
   * A null id does nothing; otherwise the sheet with that id is expanded.
   */
  public final void showMicrophoneChannel(Integer num) {
    if (num != null) {
      activity.expandSheet(num.intValue());
    }
  }

  /**
   * A null id does nothing; otherwise the sheet with that id is collapsed.
   */
  public final void showInstrumentChannel(Integer num) {
    if (num != null) {
      activity.collapseSheet(num.intValue());
    }
  }
}
