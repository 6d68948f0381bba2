package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes only optionals that hold a device, so OptionalToDevice can call get() after it.
 */
final class PresentDeviceFilter<T> implements Predicate<T> {
    public static final PresentDeviceFilter INSTANCE = new PresentDeviceFilter();

    PresentDeviceFilter() {
    }

    public final boolean test(T it) {
        Intrinsics.checkParameterIsNotNull((DeviceOptional) it, "it");
        return !((DeviceOptional) it).isNull();
    }
}
