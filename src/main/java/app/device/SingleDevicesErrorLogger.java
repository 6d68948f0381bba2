/*
 * Logs an error that passes through singleDevices. It only observes the error, which still flows
 * downstream.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SingleDevicesErrorLogger<T> implements Consumer {
    public static final SingleDevicesErrorLogger INSTANCE = new SingleDevicesErrorLogger();

    SingleDevicesErrorLogger() {
    }

    @Override
    public final void accept(Object value) {
        ProductCommHolder.getProductComm().error((Throwable) value, " Impossible: Returning singleDevices error");
    }
}
