/*
 * Dagger factory that builds a new PresetRepository on each get call, using the context and Gson
 * from its two providers. The factory itself keeps no instance.
 */
package app.device;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresetRepositoryFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public PresetRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final  Object get() {
        return new PresetRepository(this.contextProvider.get(), this.gsonProvider.get());
    }
}
