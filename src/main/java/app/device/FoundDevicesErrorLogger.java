/*
 * Logs an error that passes through foundDevices. It only observes the error, which still reaches
 * every subscriber.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class FoundDevicesErrorLogger<T> implements Consumer {
    public static final FoundDevicesErrorLogger INSTANCE = new FoundDevicesErrorLogger();

    FoundDevicesErrorLogger() {
    }

    @Override
    public final void accept(Object value) {
        ProductCommHolder.getProductComm().error((Throwable) value, "Impossible: Returning foundDevices error");
    }
}
