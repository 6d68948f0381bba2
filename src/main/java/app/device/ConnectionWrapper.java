/*
 * Wraps each built session in a DeviceOptional so it shares one stream with the empty placeholders
 * for attempts not yet finished or failed.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionWrapper<T, R> implements Function<T, R> {
    public static final ConnectionWrapper INSTANCE = new ConnectionWrapper<>();

    @Override
    public final Object apply(Object obj) {
        DeviceSession capableConnection = (DeviceSession) obj;
        Intrinsics.checkParameterIsNotNull(capableConnection, "it");
        return new DeviceOptional<>(capableConnection);
    }
}
