/*
 * Success callback for setAutoOff: it logs the Integer that the device command returns, reporting
 * it as minutes.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class AutoOffLogger<T> implements Consumer {
    public static final AutoOffLogger INSTANCE = new AutoOffLogger();

    AutoOffLogger() {
    }

    @Override
    public final void accept(Object it) {
        Integer minutes = (Integer) it;
        AppLog.getLogger().info("SetAutoOff with " + minutes + " minutes");
    }
}
