/*
 * Runs when an attempt from one connection fails after the connection's own error transform. It
 * logs a warning and tells the listener, if there is one, with a CapableConnectionError holding
 * the discovery info, the short type name and the message. It then closes the connection.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class FailureHandler<T> implements Consumer {
    final ConnectionManager manager;
    final DeviceConnection2 connection;

    FailureHandler(ConnectionManager connectionManager, DeviceConnection2 connection) {
        this.manager = connectionManager;
        this.connection = connection;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ProductCommHolder.getProductComm().warn(throwable, "Closing connection because creating a capable connection from " + this.connection + " failed");
        DiscoveryListener listener = ConnectionManager.access$getListener$p(this.manager);
        if (listener != null) {
            listener.onEvent((DiscoveryEvent2) new CapableConnectionError(this.connection.getDiscoveryInfo(), ConnectionTypeNames.getShortTypeName(this.connection.getConnectionType()), throwable.getMessage()));
        }
        // The close comes after the listener call, so the event is sent before the connection is
        // closed.
        this.connection.close();
    }
}
