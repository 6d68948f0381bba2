/*
 * Produces a new list holding only the entries that DeviceInfo.DeviceInfoHelper.isSameDevice does
 * not match to the held device, in their original order. The input list is not modified.
 * DeviceFilter hands instances to update on both its inclusions and exclusions.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExcludeDeviceCallback extends Lambda implements Function1 {
    final DeviceInfo device;

    @Override
    public final Object invoke(Object param) {
        List pastMadeDevices = (List) param;
        Intrinsics.checkParameterIsNotNull(pastMadeDevices, "pastMadeDevices");
        Collection otherDevices = new ArrayList();
        for (Object element : pastMadeDevices) {
            if (!DeviceInfo.DeviceInfoHelper.isSameDevice((DeviceInfo) element, device)) {
                otherDevices.add(element);
            }
        }
        // An empty input gives an empty list. When nothing matches, the result is an equal copy.
        return (List) otherDevices;
    }

    ExcludeDeviceCallback(DeviceInfo discoveryInfo) {
        super(1);
        this.device = discoveryInfo;
    }
}
