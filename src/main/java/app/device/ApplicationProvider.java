/*
 * Dagger factory that hands out the Application stored in the ApplicationHolder module.
 */
package app.device;

import dagger.internal.Factory;

import android.app.Application;

public final class ApplicationProvider implements Factory {
    private final ApplicationHolder module;

    @Override
    public final Object get() {
        // Preconditions throws with this message if the stored Application is null, because the
        // provide method is not nullable.
        return (Application) dagger.internal.Preconditions.checkNotNull(this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }

    public ApplicationProvider(ApplicationHolder module) {
        this.module = module;
    }
}
