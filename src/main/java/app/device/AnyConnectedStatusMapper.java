package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Any-connected status: 3 if at least one connection reports 3, otherwise 5; an empty list gives
 * 5.
 */
final class AnyConnectedStatusMapper<T, R> implements Function2 {
    public static final AnyConnectedStatusMapper INSTANCE = new AnyConnectedStatusMapper<>();

    @Override
    public final Object apply(Object input) {
        List items = (List) input;
        Preconditions.checkNotNullParameter(items, "currentConnections");
        Iterable sessions = (Iterable) items;
        Collection statusStreams = (Collection) (new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sessions, 10)));

        for (DeviceSession session : (Iterable<DeviceSession>) sessions) {
            LifecycleSubject status =
                session.connection.getStatusObservable().asObservable().map((Function2) StateMapper.INSTANCE);
            Preconditions.checkNotNullExpressionValue(status, "this.statusRelay.updateL\u2026 status -> status.state }");
            statusStreams.add(status);
        }

        List statusList = (List) statusStreams;
        // This check must come before combineLatest: with no sources, combineLatest would complete
        // without emitting anything.
        if (items.isEmpty()) {
            return LifecycleSubject.just(5);
        }
        return LifecycleSubject.combineLatest((Iterable) statusList, (Function2) ConnectedStatusCombiner.INSTANCE);
    }
}
