/*
 * Dagger factory that supplies the module's Application as a Context, throwing if the stored
 * Application is null.
 */
package app.device;

import dagger.internal.Factory;

import android.content.Context;

public final class ContextProvider implements Factory {
    private final ApplicationHolder module;

    public ContextProvider(ApplicationHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (Context) dagger.internal.Preconditions.checkNotNull((Context) this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
