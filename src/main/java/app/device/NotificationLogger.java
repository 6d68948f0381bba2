/*
 * doOnEvent callback for one command execution; it receives the value or the error, with the other
 * one null, and logs both at debug level.
 */
package app.device;

import io.reactivex.functions.BiConsumer;

final class NotificationLogger implements BiConsumer {
    final ExecuteOnConnection outer;

    NotificationLogger(ExecuteOnConnection outer) {
        this.outer = outer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Throwable th = (Throwable) obj2;
        ProductCommHolder.getProductComm().debug("Command notification %s %s, error = %s", this.outer.command, obj, th);
    }
}
