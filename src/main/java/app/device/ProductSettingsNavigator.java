/*
 * Product settings navigator; it adds only a null check on the activity, which runs after
 * BaseNavigator's constructor has already received it.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSettingsNavigator extends BaseNavigator {
    public ProductSettingsNavigator(BaseBluetoothActivity activity) {
        super(activity);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
