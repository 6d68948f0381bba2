package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;

/**
 * Loads the capabilities the device has now, after its connection type changed.
 */
final class CurrentMapper<T, R> implements Function {
    final CapabilityLoader capabilityService;

    CurrentMapper(CapabilityLoader capabilityService) {
        this.capabilityService = capabilityService;
    }

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Preconditions.checkParameterIsNotNull(device, "connectedBoseDevice");
        return capabilityService.loadCapabilities(device, 10001);
    }
}
