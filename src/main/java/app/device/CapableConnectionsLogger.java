/*
 * Side step that logs each distinct list of capable sessions just before replay(1) caches it for
 * subscribers.
 */
package app.device;

import io.reactivex.functions.Consumer;
import java.util.List;

final class CapableConnectionsLogger<T> implements Consumer {
    public static final CapableConnectionsLogger INSTANCE = new CapableConnectionsLogger<>();

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        ProductCommHolder.getProductComm().debug("Emitting capable connections: " + list);
    }
}
