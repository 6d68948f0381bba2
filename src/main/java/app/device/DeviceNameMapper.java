/*
 * Maps an update carrying a label to that label and turns a null label into "", so the toolbar's
 * later not-empty filter drops it.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class DeviceNameMapper<T, R> implements Function<HasLabel, String> {
    public static final DeviceNameMapper INSTANCE = new DeviceNameMapper();

    DeviceNameMapper() {
    }

    public final String apply(HasLabel deviceUpdate) {
        Intrinsics.checkParameterIsNotNull(deviceUpdate, "it");
        String label = deviceUpdate.getLabel();
        return label == null ? "" : label;
    }
}
