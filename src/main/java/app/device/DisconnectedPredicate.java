/*
 * Filter for SppConnector's connection-state watcher. It passes only DISCONNECTED states, so
 * ResetStateOnDisconnect runs for those and for no other state.
 */
package app.device;

import com.tellalin.bmap.model.enums.ConnectionState;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class DisconnectedPredicate<T> implements Predicate {

    public static final DisconnectedPredicate INSTANCE = new DisconnectedPredicate<>();

    @Override
    public final boolean test(final Object o) {
        final ConnectionState connectionState = (ConnectionState) o;
        Intrinsics.checkParameterIsNotNull(connectionState, "connectionState");
        return connectionState == ConnectionState.DISCONNECTED;
    }
}
