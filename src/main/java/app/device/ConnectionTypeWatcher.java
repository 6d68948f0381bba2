/*
 * Closes the connection when the combined type code becomes 10004, the value connectionTypeRelay
 * starts with; null codes and all other values are ignored.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ConnectionTypeWatcher<T> implements Consumer {

    final DeviceConnection connection;

    @Override
    public final void accept(Object o) {
        Integer num = (Integer) o;
        if (num == null) {
            return;
        }
        if (num.intValue() == 10004) {
            connection.close();
        }
    }

    ConnectionTypeWatcher(DeviceConnection connection) {
        this.connection = connection;
    }
}
