/*
 * flatMap step after CapableConnectionFilter. A non-empty list passes on as a one-item stream. An
 * empty list from a retryable device class starts opening a new connection and emits nothing. An
 * empty list from a non-retryable class is passed on; the finder's isNotEmpty filter then drops
 * it, and only the timeout ends the wait.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

final class RetryEmptyConnections<T, R> implements Function {
  final CapableConnectionFinder finder;

  @Override
  public final Object apply(Object input) {
    List capableConnections = (List) input;
    Intrinsics.checkNotNullParameter(capableConnections, "capableConnections");
    if (capableConnections.isEmpty()
        && DiscoveredDevice3.DiscoveredDeviceUtils.getDeviceClass(ConnectionMediator.getDiscovery(this.finder.mediator)).isRetryable()) {
      ProductCommHolder.getProductComm().debug("Retrying empty connections for %s", this.finder.deviceCommand);
      // The open only completes or fails; a failure here makes the finder's Single fail before the
      // timeout.
      return ConnectionMediator.getConnectionOpener(this.finder.mediator)
          .openConnection(ConnectionMediator.getDiscovery(this.finder.mediator))
          .andThen(Observable.empty());
    } else {
      return Observable.just(capableConnections);
    }
  }

  RetryEmptyConnections(CapableConnectionFinder finder) {
    this.finder = finder;
  }
}
