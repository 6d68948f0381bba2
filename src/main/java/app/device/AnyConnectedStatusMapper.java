/*
 * Maps each new connection list to one status stream that reports whether any session is at status
 * 3. Each session's status observable is mapped through StateMapper, and combineLatest passes the
 * latest values to ConnectedStatusCombiner, which yields 3 when any value is 3 and 5 otherwise. An
 * empty list yields just 5, because combineLatest over no sources completes without emitting.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class AnyConnectedStatusMapper<T, R> implements Function {
    public static final AnyConnectedStatusMapper INSTANCE = new AnyConnectedStatusMapper<>();

    @Override
    public final Object apply(Object input) {
        List items = (List) input;
        Intrinsics.checkNotNullParameter(items, "currentConnections");
        Iterable sessions = (Iterable) items;
        // collectionSizeOrDefault only presizes the list: it uses the collection size, or 10 when
        // the iterable is not a Collection.
        Collection statusStreams = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10)));

        for (DeviceSession session : (Iterable<DeviceSession>) sessions) {
            Observable status =
                session.connection.getStatusObservable().asObservable().map((Function) StateMapper.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(status, "this.statusRelay.updateL\u2026 status -> status.state }");
            statusStreams.add(status);
        }

        List statusList = (List) statusStreams;
        if (items.isEmpty()) {
            return Observable.just(5);
        }
        return Observable.combineLatest((Iterable) statusList, (Function) ConnectedStatusCombiner.INSTANCE);
    }
}
