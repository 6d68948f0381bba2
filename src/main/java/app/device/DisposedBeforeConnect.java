/*
 * Runs when a connect Single is disposed. If the manager's status is still opening (state 2), it
 * logs and calls disconnect2(false).
 */
package app.device;

import io.reactivex.functions.Action;

final class DisposedBeforeConnect implements Action {
  final ConnectionManager2 manager;

  public void run() {
    if (manager.statusRelay.value.state == 2) {
      ProductCommHolder.getProductComm()
          .debug("Disposed before we could connect.");
      manager.disconnect2(false);
    }
  }

  DisposedBeforeConnect(ConnectionManager2 manager) {
    this.manager = manager;
  }
}
