/*
 * Logs once the SPP-opening Single from ClassicConnectedHandler succeeds; its value is ignored.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SppSwitchedLogger<T> implements Consumer {

    public static final SppSwitchedLogger INSTANCE = new SppSwitchedLogger();

    @Override
    public final void accept(Object o) {
        ProductCommHolder.getProductComm().debug("Successfully switched to SPP");
    }
}
