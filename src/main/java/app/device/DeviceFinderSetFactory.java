/*
 * Dagger provider that builds a new device finder set on each get() from the current BmapService
 * and CommandEventListener. A null result throws NullPointerException. AppComponent feeds this
 * provider into a SetFactory.
 */
package app.device;

import java.util.Set;
import javax.inject.Provider;

public final class DeviceFinderSetFactory implements Provider {
    private final DeviceFinderModule deviceFinderModule;
    private final Provider<BmapService> bmapService;
    private final Provider<CommandEventListener> commandEventListener;

    public DeviceFinderSetFactory(DeviceFinderModule deviceFinderModule2, Provider<BmapService> lazy, Provider<CommandEventListener> lazy2) {
        this.deviceFinderModule = deviceFinderModule2;
        this.bmapService = lazy;
        this.commandEventListener = lazy2;
    }

    @Override
    public final Object get() {
        return (Set<DeviceFinder>) dagger.internal.Preconditions.checkNotNull(DeviceFinderModule.provideDeviceFinders(this.bmapService.get(), this.commandEventListener.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
