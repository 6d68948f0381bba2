/*
 * Gives paired-device lists for a device. Both entry points end in one spec instance, which the
 * manager creates and reuses for every call.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the active product's sink history (the source phones paired with it): it fetches the
 * list once and then streams its updates.
 */
public final class SinkHistoryManager {
    private final PairedDeviceListItemSpec pairedDevices = new PairedDeviceListItemSpec();

    /**
     * An empty optional ends in the "Missing device" error of the fetch.
     */
    public final Observable<List<PairedDevice2>> observeSinkHistory(DeviceOptional<Device> device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // The optional is unwrapped without a check, so an empty one hands null to fetchFrom.
        return getPairedDevices(device.getValue());
    }

    public final Observable<List<PairedDevice2>> getPairedDevices(Device device) {
        return this.pairedDevices.fetchFrom(device);
    }
}
