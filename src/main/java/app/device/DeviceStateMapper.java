/*
 * Turns a managed device into its stream of signal-strength readings, with each reading paired to
 * the device. findOpenDevice uses this to filter on the reading while keeping hold of the device.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.functions.Function;

final class DeviceStateMapper extends Lambda implements Function1 {
    public static final DeviceStateMapper INSTANCE = new DeviceStateMapper();

    DeviceStateMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ManagedDevice dev = (ManagedDevice) object;
        Intrinsics.checkParameterIsNotNull(dev, "dev");
        return dev.signalStrength().map((Function) new DeviceStatePairMapper(dev));
    }
}
