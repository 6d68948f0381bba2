/*
 * RxJava mapping step that ignores its input, clears the connector's connected flag as a side
 * effect, and emits Unit so the chain continues.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Marks the SPP link as disconnected once it has been reset.
 */
final class DisconnectedMapper<T, R> implements Function {
    final SppConnector sppConnection;

    DisconnectedMapper(SppConnector sppConnection) {
        this.sppConnection = sppConnection;
    }

    @Override
    public final Object apply(Object o) {
        sppConnection.connectedFlag.set(false);
        return Unit.INSTANCE;
    }
}
