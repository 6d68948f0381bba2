/*
 * Value type describing one feature flag by its name, its default value and whether changing it
 * needs a restart. The one-argument constructor sets both booleans to false. Equality and hashing
 * cover all three fields, so two flags with the same name but different defaults are not equal.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlag {

    public FeatureFlag(String name, final boolean defaultValue, final boolean restartRequired) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.defaultValue = defaultValue;
        this.restartRequired = restartRequired;
    }

    public FeatureFlag(String name) {
        this(name, false, false);
    }

    final String name;
    /**
     * Read by SharedPreferencesFeatureFlags as the fallback when there is no per-name override.
     */
    final boolean defaultValue;
    private final boolean restartRequired;

    @Override
    public final boolean equals(Object o1) {
        if (this != o1) {
            if (o1 instanceof FeatureFlag) {
                FeatureFlag other = (FeatureFlag) o1;
                if (Intrinsics.areEqual(this.name, other.name) && this.defaultValue == other.defaultValue && this.restartRequired == other.restartRequired) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Example: for a name hashing to h, with defaultValue true and restartRequired false, the
        // result is (h*31 + 1)*31 + 0.
        int hash = (name != null ? name.hashCode() : 0) * 31;
        int defaultValue = this.defaultValue ? 1 : 0;
        hash = (hash + defaultValue) * 31;
        int restartRequired = this.restartRequired ? 1 : 0;
        return hash + restartRequired;
    }

    @Override
    public final String toString() {
        return "FeatureFlag(name=" + this.name + ", defaultValue=" + this.defaultValue + ", restartRequired=" + this.restartRequired + ")";
    }
}
