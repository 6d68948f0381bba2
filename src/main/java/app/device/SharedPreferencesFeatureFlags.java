/*
 * Feature flag provider backed by SharedPreferences. On the first observe for a name, the flag's
 * value is read from the key "SavedFeatureFlag." plus that name, using a default taken from the
 * override map or the flag itself. The value is then cached as a ValueSubject for that name. Later
 * calls for the same name return the cached holder without reading preferences again.
 */
package app.device;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class SharedPreferencesFeatureFlags implements FeatureFlagProvider {
    private final SharedPreferences preferences;
    private final List<FeatureFlag> flags;
    /**
     * Per-name defaults that take priority over a flag's own defaultValue; the public constructor
     * passes an empty map.
     */
    private final Map<String, Boolean> defaultOverrides;
    /**
     * Keyed by name only, so two FeatureFlag objects with the same name but different defaults
     * share whichever holder was created first.
     */
    private final Map<String, ValueSubject<Boolean>> values;

    private SharedPreferencesFeatureFlags(SharedPreferences sharedPreferences, List<FeatureFlag> flags, Map<String, Boolean> defaultOverrides) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(flags, "flags");
        Intrinsics.checkNotNullParameter(defaultOverrides, "defaultOverrides");
        this.preferences = sharedPreferences;
        this.flags = flags;
        this.defaultOverrides = defaultOverrides;
        this.values = new LinkedHashMap<>();
    }

    public SharedPreferencesFeatureFlags(SharedPreferences preferences, List<FeatureFlag> flags) {
        this(preferences, flags, MapsKt.emptyMap());
    }

    @Override
    public final ValueProvider<Boolean> observe(FeatureFlag flag) {
        Intrinsics.checkNotNullParameter(flag, "flag");
        return (ValueProvider) this.loadValue(flag);
    }

    // Caches one value holder per flag name, seeded from the saved preference
    private final synchronized ValueSubject<Boolean> loadValue(FeatureFlag flag) {
        // The method is synchronized, so concurrent first reads of one flag create a single
        // holder.
        ValueSubject<Boolean> relay = this.values.get(flag.name);
        if (relay == null) {
            Boolean override = this.defaultOverrides.get(flag.name);
            // Example: flag "x" with defaultValue true and an override of false reads preference
            // "SavedFeatureFlag.x" with fallback false.
            boolean defaultValue = override != null ? override : flag.defaultValue;
            SharedPreferences sharedPreferences = this.preferences;
            Intrinsics.checkNotNullParameter(flag, "flag");
            Boolean saved = sharedPreferences.getBoolean("SavedFeatureFlag." + flag.name, defaultValue);
            relay = new ValueSubject<>(saved);
            this.values.put(flag.name, relay);
        }

        return relay;
    }
}
