/*
 * Logs each foundDevices list with its size and contents. It runs once per subscriber because it
 * comes after autoConnect.
 */
package app.device;

import java.util.List;
import io.reactivex.functions.Consumer;

final class FoundDevicesLogger<T> implements Consumer {
    public static final FoundDevicesLogger INSTANCE = new FoundDevicesLogger();

    FoundDevicesLogger() {
    }

    @Override
    public final void accept(Object value) {
        List devices = (List) value;
        ProductCommHolder.getProductComm().info("Returning found Devices %s, %s", Integer.valueOf(devices.size()), devices);
    }
}
