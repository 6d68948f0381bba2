/*
 * Injection component exposing a Token and the FeatureFlagProvider that FeatureFlagToggle reads
 * flags through.
 */
package app.device;

public interface FeatureFlagComponent {
    Token getDependencies();

    FeatureFlagProvider getFeatureFlags();
}
