/*
 * Injection factory that builds a new OnboardingService on each get call, passing it the
 * DeviceSettings the provider returns at that moment.
 */
package app.device;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HelpViewModelFactory implements Factory<OnboardingService> {
    private final Provider<DeviceSettings> deviceManagerProvider;

    public HelpViewModelFactory(Provider<DeviceSettings> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public final OnboardingService get() {
        return new OnboardingService(this.deviceManagerProvider.get());
    }
}
