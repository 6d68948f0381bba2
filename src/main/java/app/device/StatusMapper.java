/*
 * Pairs each status from one connection with that connection's discovery info. In
 * PendingStatusMapper's combined list, each status then shows which device it belongs to.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class StatusMapper<T, R> implements Function<T, R> {
    final DeviceConnection2 connection;

    public StatusMapper(DeviceConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final Object apply(Object obj) {
        ConnectionManager2.ConnectionStatus connectionStatus = (ConnectionManager2.ConnectionStatus) obj;
        Intrinsics.checkParameterIsNotNull(connectionStatus, "status");
        return new DeviceFactoryConnectionState(this.connection.getDiscoveryInfo(), connectionStatus);
    }
}
