/*
 * Scene screen navigator; beyond BaseNavigator it only null-checks the activity, after the super
 * constructor has already received it.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SceneNavigator extends BaseNavigator {
    public SceneNavigator(BaseBluetoothActivity activity) {
        super(activity);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
