/*
 * Produces a copy of a device list without the entries that DeviceComparator.isSameDevice matches
 * to the held device, keeping the original order. Unlike AddDeviceAction, it appends nothing.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveDeviceAction extends Lambda implements Function1 {
    final DeviceInfo device;

    @Override
    public final Object invoke(Object param) {
        List pastMadeDevices = (List) param;
        Intrinsics.checkParameterIsNotNull(pastMadeDevices, "pastMadeDevices");
        Collection otherDevices = new ArrayList();
        for (Object element : pastMadeDevices) {
            if (!DeviceComparator.isSameDevice((DeviceInfo) element, device)) {
                otherDevices.add(element);
            }
        }
        // If every entry matches, the result is empty. If none matches, it is an equal copy of the
        // input.
        return (List) otherDevices;
    }

    public RemoveDeviceAction(DeviceInfo discoveryInfo) {
        super(1);
        this.device = discoveryInfo;
    }
}
