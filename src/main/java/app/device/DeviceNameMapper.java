package app.device;

import io.reactivex.functions.Function;

final class DeviceNameMapper<T, R> implements Function<DeviceUpdate, String> {
    public static final DeviceNameMapper INSTANCE = new DeviceNameMapper();

    DeviceNameMapper() {
    }

    public final String apply(DeviceUpdate deviceUpdate) {
        Preconditions.checkParameterIsNotNull(deviceUpdate, "it");
        String label = deviceUpdate.getName();
        // A null name becomes "", so the stream never carries null. NotEmptyChecker then drops it.
        return label == null ? "" : label;
    }
}
