package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Combines the latest capable Optional from every pending entry into one list per change.
 */
final class PendingCapableMerger<T, R> implements Function {
    public static final PendingCapableMerger INSTANCE = new PendingCapableMerger<>();

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "pendingConnections");
        Iterable values = (Iterable) map.values();
        List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (ConnectionManager.PendingConnection pendingConnection : (Iterable<ConnectionManager.PendingConnection>) values) {
            list.add(pendingConnection.capableConnectionObservable);
        }
        return ObservableLists.combineLatest((Iterable) list);
    }
}
