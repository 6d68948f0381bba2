package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unwraps the device. It expects a non-empty optional, so it must come after PresentDeviceFilter.
 */
final class OptionalToDevice<T, R> implements Function<T, Device> {
    public static final OptionalToDevice INSTANCE = new OptionalToDevice();

    OptionalToDevice() {
    }

    public Device apply(T it) {
        Intrinsics.checkParameterIsNotNull((DeviceOptional) it, "it");
        return (Device) ((DeviceOptional) it).get();
    }
}
