/*
 * Interface mapping a FeatureFlag to a ValueProvider that holds its current Boolean value.
 */
package app.device;

public interface FeatureFlagProvider {
    ValueProvider<Boolean> observe(FeatureFlag flag);
}
