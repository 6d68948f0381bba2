/*
 * Maps each active device value to that device's battery level source. It also stores the device
 * in the shared Ref, which the code that created the Ref can read.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

final class ActiveDeviceMapper implements Function {
    final Ref.ObjectRef deviceRef;

    @Override
    public final Object apply(Object value) {
        DeviceOptional it = (DeviceOptional) value;
        Intrinsics.checkNotNullParameter(it, "it");
        this.deviceRef.element = (Object)((Device)it.getValue());
        Device device = (Device)this.deviceRef.element;
        // The upstream ActiveDevicePredicate filter drops empty values, so this throw fires only
        // if the mapper is used without that filter.
        if (device == null) {
            Intrinsics.throwNpe();
        }

        return device.batteryLevel();
    }

    ActiveDeviceMapper(Ref.ObjectRef deviceRef) {
        this.deviceRef = deviceRef;
    }
}
