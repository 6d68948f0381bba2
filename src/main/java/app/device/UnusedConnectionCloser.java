package app.device;

import app.device.ccj;

/**
 * Runnable form of closeUnusedBluetoothConnections.
 */
final class UnusedConnectionCloser implements ccj {
    final CommandRouter router;

    UnusedConnectionCloser(CommandRouter bVar) {
        this.router = bVar;
    }

    @Override
    public final void run() {
        this.router.closeUnusedBluetoothConnections();
    }
}
