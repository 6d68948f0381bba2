/*
 * Pairs each integer from a device's signal-strength stream with the device given at construction.
 * A null reading fails the non-null check.
 */
package app.device;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

final class DeviceStatePairMapper<T, R> implements Function {
    final ManagedDevice device;

    @Override
    public final Object apply(Object object) {
        Integer it = (Integer) object;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new Pair(device, it);
    }

    DeviceStatePairMapper(ManagedDevice managedDevice) {
        this.device = managedDevice;
    }
}
