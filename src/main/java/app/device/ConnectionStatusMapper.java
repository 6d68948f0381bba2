/*
 * Maps a connection list to one status stream for all sessions. Each session's status observable
 * goes through StateMapper, and combineLatest feeds the latest values to ConnectionStatusCombiner.
 * An empty list is logged and emits just 5, which the log message calls closed.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionStatusMapper<T, R> implements Function {
  public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper<>();

  @Override
  public final Object apply(Object input) {
    List items = (List) input;
    Intrinsics.checkNotNullParameter(items, "currentConnections");
    // combineLatest over zero sources completes without emitting, so the empty case must supply
    // its own value.
    if (items.isEmpty()) {
      ProductCommHolder.getProductComm().info("No connections created, setting status as closed");
      return Observable.just(5);
    } else {
      Iterable sessions = (Iterable) items;
      Collection statusStreams = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10)));

      for (DeviceSession session : (Iterable<DeviceSession>) sessions) {
        Observable status =
            session.connection.getStatusObservable().asObservable().map((Function) StateMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(status, "this.statusRelay.updateL\u2026 status -> status.state }");
        statusStreams.add(status);
      }

      // The combiner gets the same list the streams were built from, so its view matches this
      // emission.
      return Observable.combineLatest((Iterable) (List) statusStreams, (Function) new ConnectionStatusCombiner(items));
    }
  }
}
