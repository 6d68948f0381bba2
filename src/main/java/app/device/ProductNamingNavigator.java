package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Naming navigator; adds only the activity null check.
 */
public final class ProductNamingNavigator extends BaseNavigator {
    public ProductNamingNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }
}
