/*
 * Dagger provider that builds a new DeviceSettings from the finder set on each get(). AppComponent
 * wraps it in DoubleCheck, so the graph keeps one discovery manager.
 */
package app.device;

import java.util.Set;
import javax.inject.Provider;

public final class DiscoveryManagerFactory implements Provider {
    private final DeviceFinderModule deviceFinderModule;
    private final Provider<Set<DeviceFinder>> deviceFinders;

    public DiscoveryManagerFactory(DeviceFinderModule deviceFinderModule2, Provider<Set<DeviceFinder>> lazy) {
        this.deviceFinderModule = deviceFinderModule2;
        this.deviceFinders = lazy;
    }

    @Override
    public final Object get() {
        return (DeviceSettings) dagger.internal.Preconditions.checkNotNull(DeviceFinderModule.provideDiscoveryManager(this.deviceFinders.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
