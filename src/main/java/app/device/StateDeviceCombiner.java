/*
 * scan accumulator for ActiveDeviceGroupTracker: it shifts the previous current device into
 * lastDevice and takes the optional's value as the new current device. Example: state (A, B) with
 * update C gives (B, C).
 */
package app.device;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class StateDeviceCombiner<T1, T2, R> implements BiFunction {
    /**
     * The combiner holds no state, so one shared instance serves every scan.
     */
    public static final StateDeviceCombiner INSTANCE = new StateDeviceCombiner();

    StateDeviceCombiner() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        ActiveDeviceGroupTracker.ActiveDeviceState state = (ActiveDeviceGroupTracker.ActiveDeviceState) obj;
        DeviceOptional deviceOptional = (DeviceOptional) obj2;
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(deviceOptional, "newDeviceOptional");
        return new ActiveDeviceGroupTracker.ActiveDeviceState(state.newDevice, (Device) deviceOptional.getValue());
    }
}
