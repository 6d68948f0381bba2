/*
 * Error handler on initiateConnection2 in connect. It logs the failure and sets the manager's
 * status to errored (state 6) with the exception, so a later connect starts a new connection.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.functions.Consumer;

final class LogConnectionError<T> implements Consumer {
  final ConnectionManager2 manager;

  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    ProductCommHolder
        .getProductComm()
        .error(e, "Failed to create connection");
    manager.statusRelay.set(new ConnectionStatus(e));
  }

  LogConnectionError(ConnectionManager2 manager) {
    this.manager = manager;
  }
}
