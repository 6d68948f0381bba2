/*
 * Decides whether a managed device matches the finder's deviceId. It checks for exact guid
 * equality first, then looks for any DeviceInfo in the device's discovery whose id is equal.
 */
package app.device;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameDeviceMatcher extends Lambda implements Function1 {
    final SingleDeviceFinder finder;

    @Override
    public final Object invoke(Object object) {
        boolean matches;
        ManagedDevice it = (ManagedDevice) object;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A guid match returns at once and skips the scan of deviceInfos.
        if (Intrinsics.areEqual(it.guid, this.finder.deviceId)) {
            matches = true;
        } else {
            DeviceDiscovery discovery = it.discovery;
            String deviceId = this.finder.deviceId;
            Intrinsics.checkParameterIsNotNull(discovery, "$this$isSameDevice");
            Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
            // Linear search that stops at the first equal id. Example: guid "g1", info ids
            // ["a","b"] and deviceId "b" give true. An empty list with no guid match gives false.
            Iterator iterator = ((Iterable) discovery.deviceInfos).iterator();
            Object findFirst = null;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((DeviceInfo) next).getId(), deviceId)) {
                        findFirst = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (findFirst != null) {
                matches = true;
            } else {
                matches = false;
            }
        }
        return Boolean.valueOf(matches);
    }

    SameDeviceMatcher(SingleDeviceFinder finder) {
        super(1);
        this.finder = finder;
    }
}
