package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks each device for its standby timer. The constructor's consumer reads the answer as auto-off
 * minutes.
 */
final class AutoOffFetcher<T, R> implements Function {
    public static final AutoOffFetcher INSTANCE = new AutoOffFetcher();

    AutoOffFetcher() {
    }

    @Override
    public final Object apply(Object it) {
        Device device = (Device) it;
        Intrinsics.checkNotNullParameter(device, "it");
        return device.execute((DeviceCommand) new ReadIntegerCommand((byte) 0)).toObservable();
    }
}
