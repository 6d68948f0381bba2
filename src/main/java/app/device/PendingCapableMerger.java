/*
 * For each pending map, combines the latest DeviceOptional from every entry's observable into one
 * list, in the map's value order. combineLatest waits for every source, so the initial empty
 * placeholder from each source is what lets a list appear at once. Over an empty map it has no
 * sources and completes without emitting.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxkotlin.ObservableKt;
import kotlin.jvm.functions.Function1;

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
        return ObservableKt.combineLatest((Iterable) list, (Function1) latest -> latest);
    }
}
