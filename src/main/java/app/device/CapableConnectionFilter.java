/*
 * Narrows the current connection list to the sessions that can run the finder's command. When the
 * result is empty, it records the reason in the shared errorMessage holder. It is the map step in
 * CapableConnectionFinder's chain and runs on each combined emission of the connection list and
 * the association flag. TimeoutErrorMapper reads the same holder to explain a timeout. With a null
 * command, a non-empty list passes through unchanged.
 */
package app.device;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class CapableConnectionFilter<T, R> implements Function<T, R> {
  final CapableConnectionFinder finder;

  /**
   * Holds the most recent reason written by any emission that ended empty; it is not cleared when
   * a later emission succeeds.
   */
  final Ref.ObjectRef errorMessage;

  @Override
  @SuppressWarnings("unchecked")
  public final R apply(T input) {
    Pair pair = (Pair) input;
    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
    List connectionList = (List) pair.getFirst();
    ((Boolean) pair.getSecond()).booleanValue();
    if (connectionList.isEmpty()) {
      this.errorMessage.element = "No connections, cannot execute " + String.valueOf(finder.deviceCommand);
      ProductCommHolder.getProductComm().debug("%s", (String) this.errorMessage.element);
    } else if (finder.deviceCommand != null) {
      Collection supporting = (Collection) (new ArrayList<>());
      for (Object item : (Iterable) connectionList) {
        // A session stays only if its executor reports support for the command's function ids.
        if (((DeviceSession) item).executor.supportsCapabilities(finder.deviceCommand.getFunctionIds())) {
          supporting.add(item);
        }
      }
      connectionList = (List) supporting;

      if (connectionList.isEmpty()) {
        // The message is built from the mediator's current connections, not the input list, so it
        // can name sessions that have been added since this emission.
        StringBuilder message = new StringBuilder("No Capable Connections for ").append(this.finder.deviceCommand).append(" with capabilities ");
        Iterable allConnections = (Iterable) ConnectionMediator.getConnections(finder.mediator).value;
        Collection capabilityCodes = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allConnections, 10)));

        for (DeviceSession session : (Iterable<DeviceSession>) allConnections) {
          // The capabilities are read synchronously with get(). The message then lists one list of
          // capability types per connection, e.g. [[1, 4], [2]] for two connections.
          Iterable<Capability> sessionCapabilities = (Iterable) session.executor.getCapabilities().get();
          Collection codes = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessionCapabilities, 10)));
          for (Capability capability : sessionCapabilities) {
            codes.add(capability.getType());
          }
          capabilityCodes.add((List) codes);
        }

        this.errorMessage.element = message.append((List) capabilityCodes).toString();
        ProductCommHolder.getProductComm().debug("%s", (String) this.errorMessage.element);
      } else {
        Collection whitelisted = (Collection) (new ArrayList<>());
        for (Object item : (Iterable) connectionList) {
          ((DeviceSession) item).executor.isReady();
          whitelisted.add(item);
        }
        connectionList = (List) whitelisted;

        if (connectionList.isEmpty()) {
          this.errorMessage.element = "Cannot call non-whitelisted API until product is activated, "
              + String.valueOf(finder.deviceCommand) + ", connections " + ConnectionMediator.getConnections(finder.mediator);
          ProductCommHolder.getProductComm().debug("%s", (String) this.errorMessage.element);
        }
      }
    }

    return (R) connectionList;
  }

  CapableConnectionFilter(CapableConnectionFinder finder, Ref.ObjectRef errorMessage) {
    this.finder = finder;
    this.errorMessage = errorMessage;
  }
}
