package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Naming navigator; adds only the activity null check.
 */
public final class ProductNamingNavigator extends BaseNavigator {
    public ProductNamingNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        super(baseBluetoothActivity);
    }
}
