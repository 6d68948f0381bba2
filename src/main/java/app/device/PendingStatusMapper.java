/*
 * Builds the status feed for all pending entries. It flattens every entry's connection list into
 * one list, maps each connection's status stream to a DeviceFactoryConnectionState carrying its
 * discovery info, and combines the latest state of all of them. A list appears only after every
 * connection has reported a status. ConnectionManager's switchMap drops the old feed whenever the
 * pending map changes.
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

public final class PendingStatusMapper<T, R> implements Function {
    public static final PendingStatusMapper INSTANCE = new PendingStatusMapper<>();

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "pendingConnections");
        Iterable values = (Iterable) map.values();
        List list = new ArrayList();
        for (ConnectionManager.PendingConnection pendingConnection : (Iterable<ConnectionManager.PendingConnection>) values) {
            CollectionsKt.addAll(list, (Iterable) pendingConnection.deviceConnections);
        }
        Iterable iterable = (List) list;
        List list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DeviceConnection2 connection : (Iterable<DeviceConnection2>) iterable) {
            list2.add(connection.getStatusObservable().asObservable().map(new StatusMapper<>(connection)));
        }
        return ObservableKt.combineLatest((Iterable) list2, (Function1) latest -> latest);
    }
}
