/*
 * Map update used by CapableConnectionErrorHandler. It rebuilds the ConnectionKey from the
 * discovery info's address and connection type, the same pair buildPendingConnections uses to
 * insert the entry, and returns the pending map without it.
 */
package app.device;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoveKeyFunction extends Lambda implements Function1 {
    final CapableConnectionErrorHandler errorHandler;

    RemoveKeyFunction(CapableConnectionErrorHandler capableConnectionErrorHandler) {
        super(1);
        this.errorHandler = capableConnectionErrorHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "it");
        return MapsKt.minus(map, new ConnectionManager.ConnectionKey(this.errorHandler.discoveryInfo.getAddress(), this.errorHandler.discoveryInfo.getConnectionType()));
    }
}
