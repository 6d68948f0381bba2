package app.device;

/**
 * Holds the flag provider so that FeatureFlagsProvider can supply it.
 */
public final class FeatureFlagsModule {
    final FeatureFlagProvider featureFlags;

    public FeatureFlagsModule(FeatureFlagProvider featureFlags) {
        Preconditions.checkNotNullParameter(featureFlags, "featureFlags");
        this.featureFlags = featureFlags;
    }
}
