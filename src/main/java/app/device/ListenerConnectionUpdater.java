/*
 * Given a new connection list, builds the merged stream of listener results for one request. A
 * session is used only if it supports the request's required codes, and Bluetooth sessions are
 * dropped while any LAN session exists. Each remaining executor is fetched with a retry limit of
 * Integer.MAX_VALUE and delays from RetryDelayCalculator. When no session is usable, a new
 * connection is opened only if a quality entry could serve the request and the device class is
 * retryable. The stream then completes empty.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import kotlin.jvm.internal.Intrinsics;

final class ListenerConnectionUpdater<T, R> implements Function {
  final ConnectionMediator mediator;

  final ExecutorRequest request;

  @Override
  public final Object apply(Object input) {
    List connectionList = (List) input;
    Intrinsics.checkNotNullParameter(connectionList, "connections");
    Iterable sessions = (Iterable) connectionList;

    // hasLan is decided over all sessions, before the capability filter, so a LAN session that
    // lacks the codes still excludes Bluetooth sessions.
    boolean hasLan = false;
    for (Object item : sessions) {
      if (ConnectionMediator.isLanConnection((DeviceSession) item)) {
        hasLan = true;
        break;
      }
    }

    ProductCommHolder.getProductComm().debug(
        "Connections have changed (%s), adding listeners for %s, hasLan %b",
        connectionList.size(),
        CapabilityTypes.capabilityTypesToString(request.getRequiredCodes()),
        hasLan
    );

    Collection supporting = (Collection) (new ArrayList<>());
    for (Object item : sessions) {
      if (((DeviceSession) item).executor.supportsCapabilities(request.getRequiredCodes())) {
        supporting.add(item);
      }
    }

    // Bluetooth connections are skipped while a LAN connection exists
    Collection usable = (Collection) (new ArrayList<>());
    for (Object item : (Iterable) (List) supporting) {
      DeviceSession session = (DeviceSession) item;
      if (!(hasLan && ConnectionMediator.isBluetoothConnection(session))) {
        usable.add(item);
      }
    }

    Iterable usableSessions = (Iterable) (List) usable;
    Collection listeners = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usableSessions, 10)));
    for (DeviceSession session : (Iterable<DeviceSession>) usableSessions) {
      listeners.add(RxSchedulers.retryWith(request.fetch(session.executor), Integer.MAX_VALUE, (Function1) new RetryDelayCalculator()));
    }

    List listenerStreams = (List) listeners;
    if (listenerStreams.isEmpty()) {
      boolean anySupports = false;
      // This checks the recorded quality entries, not the current list, so a type that could serve
      // the request earlier still counts after its session has left.
      for (Object entry : (Iterable) ConnectionMediator.getConnectionQualities(mediator)) {
        if (CapabilitySupportKt.supportsAllCapabilities(((ConnectionMediator.ConnectionEntry) entry).capabilities.get(), request.getRequiredCodes())) {
          anySupports = true;
          break;
        }
      }

      if (anySupports && DiscoveredDevice3.DiscoveredDeviceUtils.getDeviceClass(ConnectionMediator.getDiscovery(mediator)).isRetryable()) {
        ProductCommHolder.getProductComm().debug("Retrying empty connections for listener for %s", request);
        // andThen(empty) emits nothing and completes after the open completes; an error from the
        // open passes through to the stream.
        return ConnectionMediator.getConnectionOpener(mediator)
            .openConnection(ConnectionMediator.getDiscovery(mediator))
            .andThen(Observable.empty());
      } else {
        return Observable.empty();
      }
    } else {
      // mergeDelayError holds back an error until all listener streams end, so one failing
      // listener does not stop the others.
      return Observable.mergeDelayError((Iterable) listenerStreams);
    }
  }

  ListenerConnectionUpdater(ConnectionMediator mediator, ExecutorRequest request) {
    this.mediator = mediator;
    this.request = request;
  }
}
