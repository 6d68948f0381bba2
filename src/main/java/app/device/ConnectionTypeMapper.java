/*
 * For each new connection-type code, reopens the connection, fetches capabilities on the I/O
 * scheduler through SimpleFetcher and combines them with the current list and the code through
 * StatusCombiner. createRequest runs it under switchMapSingle and passes each result to
 * CapabilitiesUpdater.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionTypeMapper<T, R> implements Function {

    final DeviceConnection deviceConnection;

    @Override
    public final Object apply(Object o) {
        Integer bluetoothType = (Integer) o;
        Intrinsics.checkParameterIsNotNull(bluetoothType, "bluetoothType");

        CapabilityLoader capabilityService = DeviceConnection.getCapabilityService(deviceConnection);
        int intValue = bluetoothType.intValue();
        // The list is read when the code arrives, not when the fetch completes, so a list set by
        // createRequest in between is not the one StatusCombiner receives.
        List currentCapabilities = deviceConnection.capabilities.value;
        Intrinsics.checkParameterIsNotNull(currentCapabilities, "currentCapabilities");
        Single single = capabilityService.openConnection.invoke()
            .observeOn(Schedulers.io())
            .flatMap(new SimpleFetcher(capabilityService))
            .map(new StatusCombiner(currentCapabilities, intValue));
        Intrinsics.checkExpressionValueIsNotNull(single, "openConnection()\n       \u2026apabilities\n            }");
        return single;
    }

    ConnectionTypeMapper(DeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }
}
