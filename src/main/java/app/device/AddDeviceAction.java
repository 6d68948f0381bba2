/*
 * Produces a new device list in which the held device replaces every entry that
 * DeviceComparator.isSameDevice matches to it. The device is appended at the end, and the instance
 * works as a one-argument function from the old list to the new one.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddDeviceAction extends Lambda implements Function1 {
    final DeviceInfo device;

    @Override
    public final Object invoke(Object param) {
        List pastMadeDevices = (List) param;
        Intrinsics.checkParameterIsNotNull(pastMadeDevices, "pastMadeDevices");
        // The capacity covers every existing entry plus the appended device, so the list does not
        // grow when nothing is dropped.
        ArrayList arrayList = new ArrayList(pastMadeDevices.size() + 1);
        final Collection otherDevices = new ArrayList();
        for (Object element : pastMadeDevices) {
            if (!DeviceComparator.isSameDevice((DeviceInfo) element, device)) {
                otherDevices.add(element);
            }
        }
        arrayList.addAll((List) otherDevices);
        // The device is added after the surviving entries, so it always ends up last and any
        // earlier matching entry is gone.
        arrayList.add(device);
        return arrayList;
    }

    public AddDeviceAction(DeviceInfo discoveryInfo) {
        super(1);
        this.device = discoveryInfo;
    }
}
