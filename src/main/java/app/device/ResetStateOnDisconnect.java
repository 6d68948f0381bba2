/*
 * Runs when the connection-state watcher reports a disconnect. It clears the stored device and the
 * connected flag but leaves the watcher subscription in place, unlike ClearStateAction.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ResetStateOnDisconnect<T> implements Consumer {
    final SppConnector sppConnector;

    ResetStateOnDisconnect(final SppConnector sppConnector) {
        this.sppConnector = sppConnector;
    }

    @Override
    public final void accept(final Object connectionState) {
        this.sppConnector.connectedBoseDevice = null;
        this.sppConnector.connectedFlag.set(false);
    }
}
