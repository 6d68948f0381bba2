/*
 * Produces a copy of a device list with the held device moved to the end. Entries that
 * DeviceInfo.DeviceInfoHelper.isSameDevice matches to it are dropped first.
 * DeviceFilter.addInclusion passes an instance to the inclusions subject's update.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddMadeDeviceAction extends Lambda implements Function1 {
    final DeviceInfo device;

    @Override
    public final Object invoke(Object param) {
        List pastMadeDevices = (List) param;
        Intrinsics.checkParameterIsNotNull(pastMadeDevices, "pastMadeDevices");
        // The capacity is every existing entry plus one for the appended device.
        ArrayList arrayList = new ArrayList(pastMadeDevices.size() + 1);
        final Collection otherDevices = new ArrayList();
        for (Object element : pastMadeDevices) {
            if (!DeviceInfo.DeviceInfoHelper.isSameDevice((DeviceInfo) element, device)) {
                otherDevices.add(element);
            }
        }
        arrayList.addAll((List) otherDevices);
        // Appending after the filter keeps the device last, and repeated calls for the same device
        // do not stack up copies of it.
        arrayList.add(device);
        return arrayList;
    }

    AddMadeDeviceAction(DeviceInfo discoveryInfo) {
        super(1);
        this.device = discoveryInfo;
    }
}
