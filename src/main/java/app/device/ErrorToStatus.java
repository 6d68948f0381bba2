/*
 * Turns an error into an errored connection status (state 6) and also pushes an item onto the
 * manager's errorSubject, which races against pending connect and disconnect results. If the
 * current status is unopened, the error is first wrapped in an IllegalStateException. In other
 * states, a null error is logged and a RuntimeException is pushed in its place.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToStatus extends Lambda implements Function1 {
  final ConnectionManager2 manager;
  final Throwable error;

  public ErrorToStatus(ConnectionManager2 manager, Throwable error) {
    super(1);
    this.manager = manager;
    this.error = error;
  }

  @Override
  public final Object invoke(Object currentStatus) {
    ConnectionManager2.ConnectionStatus status = (ConnectionManager2.ConnectionStatus) currentStatus;
    Intrinsics.checkNotNullParameter(status, "currentStatus");
    switch (status.state) {
      case 1:
        // An error while unopened is wrapped before it is sent on the error stream.
        IllegalStateException e =  new IllegalStateException("Received an error when CONNECTION_UNOPENED", error);
        manager.errorSubject.onNext(e);
        return new ConnectionManager2.ConnectionStatus((Throwable) e);
      default:
        if (error != null) {
          manager.errorSubject.onNext(error);
        } else {
          ProductCommHolder.getProductComm()
              .warn("Error was null");
          manager.errorSubject.onNext((Throwable) (new RuntimeException("Unknown error")));
        }

        // The returned status carries the original error, null included, not the substitute pushed
        // above.
        return new ConnectionManager2.ConnectionStatus(error);
    }
  }
}
