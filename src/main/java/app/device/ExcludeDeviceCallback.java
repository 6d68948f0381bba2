package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Update for the exclusion list that only removes entries for the same device; the result never
 * contains the given device.
 */
final class ExcludeDeviceCallback extends Lambda implements Function1 {
    final DiscoveryInfo device;

    @Override
    public final Object invoke(Object param) {
        List pastMadeDevices = (List) param;
        Intrinsics.e(pastMadeDevices, "pastMadeDevices");
        // An empty input yields an empty list.
        Collection otherDevices = new ArrayList();
        for (Object element : pastMadeDevices) {
            if (!DeviceMatching.isSameDevice((DiscoveryInfo) element, device)) {
                otherDevices.add(element);
            }
        }
        return (List) otherDevices;
    }

    ExcludeDeviceCallback(DiscoveryInfo discoveryInfo) {
        super(1);
        this.device = discoveryInfo;
    }
}
