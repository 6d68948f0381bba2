/*
 * Navigator for the onboarding flow; it adds only a non-null check on its activity to
 * BaseNavigator.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingNavigator extends BaseNavigator {
    public OnboardingNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }
}
