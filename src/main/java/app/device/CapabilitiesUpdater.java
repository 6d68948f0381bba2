/*
 * Receives a refreshed capability list, logs its size, contents and the device, then stores it in
 * the connection's capabilities subject, which createRequest also hands to the request executor.
 * It is the success consumer of the createRequest refresh stream; a null list throws at size()
 * before the not-null check.
 */
package app.device;

import io.reactivex.functions.Consumer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class CapabilitiesUpdater<T> implements Consumer {

    final DeviceConnection deviceConnection;

    @Override
    public final void accept(Object o) {
        List capabilities = (List) o;
        ProductCommHolder.getProductComm()
            .debug("Updated the list of capabilities: size = %s, capabilities = %s on device = %s",
                new Object[]{Integer.valueOf(capabilities.size()), capabilities, deviceConnection.device});
        ValueSubject<List<Capability>> connectionsRelay = deviceConnection.capabilities;
        Intrinsics.checkExpressionValueIsNotNull(capabilities, "capabilities");
        connectionsRelay.set(capabilities);
    }

    CapabilitiesUpdater(DeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }
}
