package app.device;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ScenesNavigator extends BaseNavigator {
  public ScenesNavigator(BaseBluetoothActivity baseBluetoothActivity) {
    super(baseBluetoothActivity);
    Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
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
