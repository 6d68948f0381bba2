/*
 * Stateless Rx mapper shared as one INSTANCE: it casts each item to DeviceSession, rejects null,
 * and returns what open2 gives for that session's connection.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a session to the result of opening its connection.
 */
final class ConnectionStatusMapper2<T, R> implements Function {
    public static final ConnectionStatusMapper2 INSTANCE = new ConnectionStatusMapper2();

    ConnectionStatusMapper2() {
    }

    @Override
    public final Object apply(Object obj) {
        DeviceSession deviceSession = (DeviceSession) obj;
        Intrinsics.checkParameterIsNotNull(deviceSession, "connection");
        return deviceSession.connection.open2();
    }
}
