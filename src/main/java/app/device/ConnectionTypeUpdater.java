/*
 * Writes every combined type code into the connection's type relay. observeConnectionState calls
 * it before distinctUntilChanged and skip, so the relay also receives repeats and the first value,
 * which createRequest filters out.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionTypeUpdater<T> implements Consumer {

    final DeviceConnection connection;

    @Override
    public final void accept(Object o) {
        Integer connectionType = (Integer) o;
        ValueSubject connectionTypeRelay = DeviceConnection.getConnectionTypeRelay(connection);
        Intrinsics.checkExpressionValueIsNotNull(connectionType, "connectionType");
        connectionTypeRelay.set(connectionType);
    }

    ConnectionTypeUpdater(DeviceConnection connection) {
        this.connection = connection;
    }
}
