/*
 * Logs which connection an attempt starts from. It runs when the attempt chain is subscribed, not
 * when the attempt succeeds.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class CreationLogger<T> implements Consumer {
    final DeviceConnection2 connection;

    CreationLogger(DeviceConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final void accept(Object obj) {
        ProductCommHolder.getProductComm().debug("Creating capable connection from " + this.connection);
    }
}
