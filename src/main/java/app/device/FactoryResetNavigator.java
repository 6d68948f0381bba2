/*
 * Navigator for the factory reset screen. It adds only a non-null check on the activity, which
 * runs after BaseNavigator's constructor.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FactoryResetNavigator extends BaseNavigator {
   public FactoryResetNavigator(BaseBluetoothActivity activity) {
    super(activity);
    Intrinsics.checkNotNullParameter(activity, "activity");

  }
}
