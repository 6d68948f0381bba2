/*
 * Navigator for the scene naming screen. It is built from a fragment, and the fragment's host
 * activity becomes the base navigator's activity.
 */
package app.device;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class SceneNamingNavigator extends BaseNavigator {
  private final BaseBluetoothFragment fragment;

  public SceneNamingNavigator(BaseBluetoothFragment baseBluetoothFragment) {
    super(hostActivity(baseBluetoothFragment));
    this.fragment = baseBluetoothFragment;
  }

  /**
   * Static because the super call needs the activity before any field is set. It throws if the
   * fragment is detached or its host is not a BaseBluetoothActivity.
   */
  private static BaseBluetoothActivity hostActivity(BaseBluetoothFragment baseBluetoothFragment) {
    Intrinsics.checkParameterIsNotNull(baseBluetoothFragment, "fragment");
    Activity hostActivity = baseBluetoothFragment.getActivity();
    if (hostActivity == null) {
      Intrinsics.throwNpe();
    }
    return (BaseBluetoothActivity) hostActivity;
  }
}
