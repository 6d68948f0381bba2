/*
 * Logs any error from the SPP-switch chain, which then ends until subscribeSwitchToSpp runs again.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SppErrorLogger<T> implements Consumer {

    public static final SppErrorLogger INSTANCE = new SppErrorLogger();

    @Override
    public final void accept(Object o) {
        ProductCommHolder.getProductComm().error((Throwable) o, "Error listening for available SPP connections");
    }
}
