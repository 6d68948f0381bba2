/*
 * Turns a connection list into one capability stream. Each session executor's capability provider
 * becomes an observable, RxSchedulers.combineLatest joins their latest values, and
 * CapabilitiesFlattener merges them into one list. ConnectionMediator applies it under switchMap,
 * so a new connection list drops the streams built for the previous list.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CapabilityMapper<T, R> implements Function {
  public static final CapabilityMapper INSTANCE = new CapabilityMapper<>();

  @Override
  public final Object apply(Object input) {
    List connectionList = (List) input;
    Intrinsics.checkNotNullParameter(connectionList, "connections");
    Iterable sessions = (Iterable) connectionList;
    Collection capabilityStreams = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10)));

    for (DeviceSession session : (Iterable<DeviceSession>) sessions) {
      // The streams follow the connection list's order, so the flattened capabilities keep that
      // order too.
      capabilityStreams.add(session.executor.getCapabilities().asObservable());
    }

    return RxSchedulers.combineLatest((Iterable) (List) capabilityStreams).map((Function) CapabilitiesFlattener.INSTANCE);
  }
}
