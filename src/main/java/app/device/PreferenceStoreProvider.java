/*
 * Dagger factory that wraps the SharedPreferences from the injected provider in a PreferenceStore.
 */
package app.device;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PreferenceStoreProvider implements Factory {
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreProvider(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call builds a new store around a fresh provider lookup.
     */
    @Override
    public final Object get() {
        return new PreferenceStore(preferencesProvider.get());
    }
}
