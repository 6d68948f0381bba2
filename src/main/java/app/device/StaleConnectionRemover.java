/*
 * Map update that removes the pending entries whose discovery info has a guid outside
 * retainedGuids. For each removed entry it records the id in removedIds, a set owned by the
 * caller, and disposes the entry.
 */
package app.device;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StaleConnectionRemover extends Lambda implements Function1 {
    final Collection retainedGuids;
    final Set removedIds;

    StaleConnectionRemover(Collection collection, Set set) {
        super(1);
        this.retainedGuids = collection;
        this.removedIds = set;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "pendingConnections");
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String guid = ((ConnectionManager.PendingConnection) entry.getValue()).discoveryInfo.getGuid();
            // A null guid always keeps its entry. Example: retainedGuids {a} and entries with
            // guids a, b and null, so only the b entry is removed.
            if (guid != null && !this.retainedGuids.contains(guid)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        for (ConnectionManager.PendingConnection pendingConnection : (Collection<ConnectionManager.PendingConnection>) linkedHashMap.values()) {
            this.removedIds.add(pendingConnection.discoveryInfo.getId());
            // Disposing the composite also stops the entry's shared attempts, through
            // DisposableCloser.
            pendingConnection.disposable.dispose();
        }
        return MapsKt.minus(map, (Iterable) linkedHashMap.keySet());
    }
}
