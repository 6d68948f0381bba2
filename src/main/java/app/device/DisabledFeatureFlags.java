/*
 * Singleton exposing one shared flag named "Feature Flags Disabled", whose default value and
 * restart requirement are both false.
 */
package app.device;

public final class DisabledFeatureFlags {
    public static final DisabledFeatureFlags INSTANCE = new DisabledFeatureFlags();
    private static final FeatureFlag disabledFlag = new FeatureFlag("Feature Flags Disabled");

    private DisabledFeatureFlags() {
    }

    public static FeatureFlag getDisabledFlag() {
        return disabledFlag;
    }
}
