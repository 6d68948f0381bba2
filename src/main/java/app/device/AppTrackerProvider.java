/*
 * Dagger factory that builds a new AppBackgroundTracker from the injected Application on each get
 * call, so each call registers another set of lifecycle callbacks.
 */
package app.device;

import dagger.internal.Factory;

import javax.inject.Provider;
import android.app.Application;

public final class AppTrackerProvider implements Factory {
    private final Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        return new AppBackgroundTracker(this.applicationProvider.get());
    }

    public AppTrackerProvider(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }
}
