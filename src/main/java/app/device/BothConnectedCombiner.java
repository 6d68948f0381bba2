/*
 * Reduces the latest SPP and BLE connected flags to one integer connection-type code via
 * StatusCodes.resolveStatusCode; observeConnectionState feeds that code to connectionTypeRelay and
 * ConnectionTypeWatcher. Both flags must be non-null.
 */
package app.device;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class BothConnectedCombiner<T1, T2, R> implements BiFunction {

    public static final BothConnectedCombiner INSTANCE = new BothConnectedCombiner();

    @Override
    public final Object apply(Object t, Object u) {
        Boolean sppConnected = (Boolean) t;
        Boolean bleConnected = (Boolean) u;
        Intrinsics.checkParameterIsNotNull(sppConnected, "sppConnected");
        Intrinsics.checkParameterIsNotNull(bleConnected, "bleConnected");
        return StatusCodes.resolveStatusCode(sppConnected, bleConnected);
    }
}
