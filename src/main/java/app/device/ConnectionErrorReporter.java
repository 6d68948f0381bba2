/*
 * Reports a failed capability fetch for one connection to the discovery listener as a
 * DeviceApiError. The event carries the discovery info, the short type name, and the error's
 * simple class name and message.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ConnectionErrorReporter<T> implements Consumer {
    final ConnectionManager manager;
    final DeviceConnection2 connection;

    ConnectionErrorReporter(ConnectionManager connectionManager, DeviceConnection2 connection) {
        this.manager = connectionManager;
        this.connection = connection;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        DiscoveryListener listener = ConnectionManager.access$getListener$p(this.manager);
        // The listener may be null, and then nothing is sent. The error still flows on downstream
        // unchanged either way.
        if (listener != null) {
            listener.onEvent((DiscoveryEvent2) new DeviceApiError(this.connection.getDiscoveryInfo(), ConnectionTypeNames.getShortTypeName(this.connection.getConnectionType()), throwable.getClass().getSimpleName(), throwable.getMessage()));
        }
    }
}
