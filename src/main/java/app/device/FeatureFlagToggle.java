/*
 * Wraps one FeatureFlag and reads its current value through the globally held component.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagToggle {
    public final FeatureFlag flag;

    public FeatureFlagToggle(FeatureFlag flag) {
        Intrinsics.checkNotNullParameter(flag, "flag");
        this.flag = flag;
    }

    public final boolean getEnabled() {
        // Throws if FeatureFlagsHolder has no component set yet.
        return (Boolean) FeatureFlagsHolder.getComponent().getFeatureFlags().observe(this.flag).get();
    }
}
