/*
 * Provides the inputs for DeviceManager2: an empty set of initial found-device filters, and a
 * factory that null-checks its four inputs and builds DeviceManager2 with a last-used-product
 * callback that only checks its argument for null.
 */
package app.device;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryModule {
    public static final DiscoveryModuleFactoryHelper factoryHelper = new DiscoveryModuleFactoryHelper((byte) 0);

    public static Set<ObservableTransformer<List<Device>, List<Device>>> provideInitialFilters() {
        // Collections.emptySet() is immutable and shared, so the graph gets zero initial filters
        // and nothing can be added to this set.
        Set<ObservableTransformer<List<Device>, List<Device>>> emptySet = Collections.emptySet();
        Intrinsics.checkNotNullExpressionValue(emptySet, "Collections.emptySet()");
        return emptySet;
    }

    public static DeviceManager2 provideDiscoveryManagerImpl(DeviceSettings discoveryManager,
                                                             DeviceFilter deviceFilter,
                                                             DeviceManager deviceFactory,
                                                             Set<ObservableTransformer<List<Device>, List<Device>>> initialFoundDevicesFilters) {
        // Each null input throws NullPointerException naming its parameter before anything is
        // built.
        Intrinsics.checkNotNullParameter(discoveryManager, "discoveryManager");
        Intrinsics.checkNotNullParameter(deviceFilter, "deviceFilter");
        Intrinsics.checkNotNullParameter(deviceFactory, "deviceFactory");
        Intrinsics.checkNotNullParameter(initialFoundDevicesFilters, "initialFoundDevicesFilters");
        // Discovery events need no extra handling here.
        LastUsedProductDatastore callback = new LastUsedProductDatastore() {
            @Override
            public final void setLastUsedProduct(DeviceInfo discoveryInfo) {
                Intrinsics.checkNotNullParameter(discoveryInfo, "discoveryInfo");
            }
        };
        // The callback goes in as the second argument, between the discovery manager and the
        // device filter.
        return new DeviceManager2(discoveryManager, callback, deviceFilter, deviceFactory, initialFoundDevicesFilters);
    }

    public static final class DiscoveryModuleFactoryHelper {
        private DiscoveryModuleFactoryHelper() {
        }

        public DiscoveryModuleFactoryHelper(byte b) {
            this();
        }
    }
}
