/*
 * Supplies discovery objects to the graph: a set holding one BmapDeviceFinder over the shared
 * BmapService and command listener, and a DeviceSettings that registers each finder it receives.
 * AppComponent calls both through DeviceFinderSetFactory and DiscoveryManagerFactory.
 */
package app.device;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceFinderModule {

    public static final DeviceFinderModuleFactoryHelper factoryHelper = new DeviceFinderModuleFactoryHelper((byte) 0);

    public static Set<DeviceFinder> provideDeviceFinders(BmapService bmapService, CommandEventListener commandEventListener) {
        // Only bmapService is null-checked; the listener is passed on as given.
        Intrinsics.checkNotNullParameter(bmapService, "bmapService");
        return SetsKt.setOf(new DeviceFinder[]{
                new BmapDeviceFinder(bmapService, commandEventListener)
        });
    }

    public static DeviceSettings provideDiscoveryManager(Set<DeviceFinder> deviceFinders) {
        Intrinsics.checkNotNullParameter(deviceFinders, "deviceFinders");
        DeviceSettings discoveryManager = new DeviceSettings();
        // Finders are logged and added in the set's iteration order. An empty set yields a manager
        // with no finders, and a null element throws after the earlier finders were added.
        for (DeviceFinder deviceFinder : deviceFinders) {
            Intrinsics.checkNotNullParameter(deviceFinder, "deviceFinder");
            ProductCommHolder.getProductComm().info("Adding deviceFinder %s", deviceFinder);
            discoveryManager.finders.update(new AddFinderFunction(deviceFinder));
        }
        return discoveryManager;
    }

    public static final class DeviceFinderModuleFactoryHelper {
        private DeviceFinderModuleFactoryHelper() {
        }

        public DeviceFinderModuleFactoryHelper(byte b) {
            this();
        }
    }
}
