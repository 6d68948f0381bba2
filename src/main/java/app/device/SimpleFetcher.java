/*
 * Runs as an Rx mapping step: it takes the connected device and returns whatever the loader gives
 * for connection type 10001.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the capabilities of the device once the link is open (connection type 10001, classic SPP).
 */
final class SimpleFetcher<T, R> implements Function {
    final CapabilityLoader capabilityService;

    SimpleFetcher(CapabilityLoader capabilityService) {
        this.capabilityService = capabilityService;
    }

    @Override
    public final Object apply(Object o) {
        // The cast is unchecked; any other input throws ClassCastException before the null check
        // runs.
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "connectedBoseDevice");
        return capabilityService.loadCapabilities(device, 10001);
    }
}
