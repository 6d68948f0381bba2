/*
 * Keeps strings in SharedPreferences under their keys and stores integers as their decimal text,
 * so both share one key space. Each write goes through apply(), which updates memory at once and
 * writes to disk asynchronously.
 */
package app.device;

import android.content.SharedPreferences;
import kotlin.text.StringsKt;

public final class PreferenceStore implements DataConnection {
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    @Override
    public final void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A missing key or text that is not a base-10 int gives null, e.g. "42" reads as 42 and "4x"
     * as null.
     */
    @Override
    public final Integer getInteger(String key) {
        String stored = getString(key);
        if (stored != null) {
            return StringsKt.toIntOrNull(stored, 10);
        }
        return null;
    }

    @Override
    public final void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }
}
