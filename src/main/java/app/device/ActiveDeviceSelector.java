/*
 * Unwraps the DeviceOptional emitted by the active-device stream into a Device for the
 * constructor's standby timer read. An empty optional is answered with get() on a freshly built
 * empty DeviceOptional.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ActiveDeviceSelector<T, R> implements Function<T, R> {
    public static final ActiveDeviceSelector INSTANCE = new ActiveDeviceSelector();

    @Override
    public final Object apply(Object it) {
        DeviceOptional optionalDevice = (DeviceOptional) it;
        Intrinsics.checkNotNullParameter(optionalDevice, "it");
        if (optionalDevice.isNull()) {
            return (Device) new DeviceOptional((Device) null).get();
        }
        return (Device) optionalDevice.get();
    }

    ActiveDeviceSelector() {
    }
}
