/*
 * Last step in building one capable connection. It unpacks the Triple, logs the capabilities and
 * asks the connection for a RequestExecutor built from them. It then wraps the connection, the
 * executor and the two string values in a DeviceSession.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

final class CapableConnectionBuilder<T, R> implements Function<T, R> {
    final DeviceConnection2 connection;

    CapableConnectionBuilder(DeviceConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final Object apply(Object obj) {
        Triple triple = (Triple) obj;
        // The casts below rely on the Triple order list, guid, version that CapabilityPairMapper
        // produces. If that order changes, a cast fails with ClassCastException.
        Intrinsics.checkParameterIsNotNull(triple, "<name for destructuring parameter 0>");
        List capabilities = (List) triple.getFirst();
        String guid = (String) triple.getSecond();
        String firmwareVersion = (String) triple.getThird();
        ProductCommHolder.getProductComm().debug("Capabilities fetched: ".concat(String.valueOf(capabilities)));
        DeviceConnection2 connection = this.connection;
        Intrinsics.checkExpressionValueIsNotNull(capabilities, "capabilities");
        // The map step runs once for each successful fetch, so each emitted DeviceSession gets its
        // own executor.
        RequestExecutor createRequest = connection.createRequest(capabilities);
        DeviceConnection2 connection2 = this.connection;
        Intrinsics.checkExpressionValueIsNotNull(guid, "guid");
        Intrinsics.checkExpressionValueIsNotNull(firmwareVersion, "firmwareVersion");
        return new DeviceSession(connection2, createRequest, guid, firmwareVersion);
    }
}
