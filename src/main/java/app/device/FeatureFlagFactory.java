/*
 * Static helpers that create flag toggles and return the shared disabled-flags singleton.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagFactory {
    public static final FeatureFlagFactory INSTANCE = new FeatureFlagFactory();

    private FeatureFlagFactory() {
    }

    public static FeatureFlagToggle createFlag(String name) {
        return createFlagWithRestart(name, false);
    }

    public static FeatureFlagToggle createFlagWithRestart(String name, boolean restart) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Unlike the one-argument FeatureFlag constructor, flags made here have defaultValue true,
        // so they read as enabled unless an override or a saved preference says otherwise.
        return new FeatureFlagToggle(new FeatureFlag(name, true, restart));
    }

    public static DisabledFeatureFlags disabledFlagsFor(String name) {
        return disabledFlagsByName(name);
    }

    public static DisabledFeatureFlags disabledFlagsByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The name is checked for null and otherwise ignored; every name yields the same
        // singleton.
        return DisabledFeatureFlags.INSTANCE;
    }
}
