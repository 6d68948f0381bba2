/*
 * Rx Action that calls closeUnusedBluetoothConnections on the given router each time it runs.
 */
package app.device;

import io.reactivex.functions.Action;

final class UnusedConnectionCloser implements Action {
    final CommandRouter router;

    UnusedConnectionCloser(CommandRouter bVar) {
        this.router = bVar;
    }

    @Override
    public final void run() {
        this.router.closeUnusedBluetoothConnections();
    }
}
