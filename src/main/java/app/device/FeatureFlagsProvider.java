/*
 * Dagger factory that returns the module's FeatureFlagProvider on every get call and throws
 * through Preconditions if that field is null.
 */
package app.device;

import dagger.internal.Factory;

public final class FeatureFlagsProvider implements Factory {
    private final FeatureFlagsModule module;

    @Override
    public final Object get() {
        return (FeatureFlagProvider) dagger.internal.Preconditions.checkNotNull(this.module.featureFlags, "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeatureFlagsProvider(FeatureFlagsModule module) {
        this.module = module;
    }
}
