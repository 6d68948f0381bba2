/*
 * Success step of one command attempt: passes the result through unchanged after logging it and
 * sending a "success" event that names the session's connection.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CompletionNotifier<T, R> implements Function<T, T> {
    final ExecuteOnConnection outer;
    final DeviceSession session;

    CompletionNotifier(ExecuteOnConnection aVar, DeviceSession deviceSession) {
        this.outer = aVar;
        this.session = deviceSession;
    }

    @Override
    public final T apply(T t) {
        // A null result fails here with an exception.
        Intrinsics.checkParameterIsNotNull(t, "it");
        ProductCommHolder.getProductComm().debug("Completed %s on %s with %s", this.outer.command, this.session, t);
        CommandEventListener c = CommandRouter.getEventListener(this.outer.router);
        if (c != null) {
            c.onEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(this.outer.router), "success", this.outer.command, this.session.connection, t));
        }
        return t;
    }
}
