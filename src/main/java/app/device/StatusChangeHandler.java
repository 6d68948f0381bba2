/*
 * Handles the first status 5, 6 or 7 from a capable session. It drops the session's watch from the
 * cache, kills the connection unless the status is 7, and removes the key from the pending map.
 * For status 6 it schedules a retry after 1000 ms. Removing the entry lets a later retry rebuild
 * the same key.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class StatusChangeHandler<T> implements Consumer {
    final ConnectionManager manager;
    final DeviceSession connection;
    final ConnectionManager.ConnectionKey key;

    StatusChangeHandler(ConnectionManager connectionManager, DeviceSession capableConnection, ConnectionManager.ConnectionKey connectionKey) {
        this.manager = connectionManager;
        this.connection = capableConnection;
        this.key = connectionKey;
    }

    @Override
    public final void accept(Object obj) {
        Integer status = (Integer) obj;
        ErrorLogger productComm = ProductCommHolder.getProductComm();
        Intrinsics.checkExpressionValueIsNotNull(status, "status");
        productComm.debug("Removed connection from list because its status was %s, connection %s", ConnectionStatusNames.getStatusName(status.intValue()), this.connection);
        // Clearing the cache entry means a new session under this key gets a fresh watch instead
        // of this finished one.
        ConnectionManager.access$getConnectionCache$p(this.manager).remove(this.key);
        if (status.intValue() != 7) {
            this.connection.connection.kill();
        }
        ConnectionManager.access$getPendingConnections$p(this.manager).update(new RemoveEntryFunction(this));
        if (status.intValue() == 6) {
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(new RetryScheduler(this));
        }
    }
}
