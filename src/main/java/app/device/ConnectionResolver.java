/*
 * Builds connections for a discovered device from a mutable set of connection sources. Each source
 * whose canHandle accepts the device contributes exactly one connection, and the results come back
 * in the order the sources were added.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionResolver {

    /**
     * This is a LinkedHashSet, so its insertion order fixes the order of the returned list, and a
     * source that equals one already present is not added again.
     */
    public final Set<ConnectionSource> providers = (Set) new LinkedHashSet<>();

    public final List<DeviceConnection2> connectionsFor(DeviceInfo device) {
        Intrinsics.checkNotNullParameter(device, "device");

        // The first pass keeps only the sources that accept the device. The second pass asks each
        // kept source for a connection, so a device that no source handles yields an empty list.
        Iterable iterable = this.providers;
        Collection filtered = new ArrayList();
        for (Object obj : iterable) {
            ConnectionSource it = (ConnectionSource) obj;
            if (it.canHandle(device)) filtered.add(obj);
        }

        Iterable matching = (filtered);
        Collection list = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Object item : matching) {
            list.add(((ConnectionSource) item).createConnection(device));
        }

        return (List) list;
    }


}
