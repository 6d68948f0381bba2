/*
 * Global static slot for the FeatureFlagComponent; setComponent must run before any toggle reads
 * its flag.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagsHolder {
    public static FeatureFlagComponent component;
    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

    private FeatureFlagsHolder() {
    }

    public static void setComponent(FeatureFlagComponent component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        FeatureFlagsHolder.component = component;
    }

    public static FeatureFlagComponent getComponent() {
        FeatureFlagComponent current = component;
        if (current == null) {
            // An unset component raises an uninitialized-property exception here instead of
            // returning null.
            Intrinsics.throwUninitializedProperty("instance");
        }

        return current;
    }
}
