/*
 * Success handler on initiateConnection2 in connect. It moves the manager's status to opened
 * (state 3), which lets connect calls waiting in the opening branch finish through RetryOpen.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.functions.Consumer;

final class SetOpenedStatus<T> implements Consumer {
  final ConnectionManager2 manager;

  public final void accept(Object it) {
    ConnectionStatus.Companion companion = ConnectionStatus.companion;
    manager.statusRelay.set(ConnectionStatus.opened());
  }

  SetOpenedStatus(ConnectionManager2 manager) {
    this.manager = manager;
  }
}
