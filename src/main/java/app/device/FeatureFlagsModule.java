/*
 * Module holding the FeatureFlagProvider that FeatureFlagsProvider returns; the constructor
 * rejects null.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagsModule {
    final FeatureFlagProvider featureFlags;

    public FeatureFlagsModule(FeatureFlagProvider featureFlags) {
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlags");
        this.featureFlags = featureFlags;
    }
}
