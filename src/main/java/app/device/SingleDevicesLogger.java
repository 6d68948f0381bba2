/*
 * Logs each singleDevices list with its size. It sits before replay, so it runs once per upstream
 * list rather than once per subscriber.
 */
package app.device;

import java.util.List;
import io.reactivex.functions.Consumer;

final class SingleDevicesLogger<T> implements Consumer {
    public static final SingleDevicesLogger INSTANCE = new SingleDevicesLogger();

    SingleDevicesLogger() {
    }

    @Override
    public final void accept(Object value) {
        List devices = (List) value;
        ProductCommHolder.getProductComm().info("Returning singleDevices %s, %s", Integer.valueOf(devices.size()), devices);
    }
}
