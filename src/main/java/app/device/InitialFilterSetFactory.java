/*
 * Dagger provider that returns DiscoveryModule's empty filter set on each get(). AppComponent
 * merges it through SetFactory, so DeviceManager2 receives no initial found-device filters.
 */
package app.device;

import java.util.List;
import java.util.Set;
import io.reactivex.ObservableTransformer;
import javax.inject.Provider;

public final class InitialFilterSetFactory implements Provider {
    private final DiscoveryModule discoveryModule;

    public InitialFilterSetFactory(DiscoveryModule discoveryModule2) {
        this.discoveryModule = discoveryModule2;
    }

    @Override
    public final Object get() {
        return (Set<ObservableTransformer<List<Device>, List<Device>>>) dagger.internal.Preconditions.checkNotNull(DiscoveryModule.provideInitialFilters(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
