package app.device;

import io.reactivex.functions.Function;

final class DeviceNameMapper<T, R> implements Function<HasLabel, String> {
    public static final DeviceNameMapper INSTANCE = new DeviceNameMapper();

    DeviceNameMapper() {
    }

    public final String apply(HasLabel deviceUpdate) {
        Preconditions.checkParameterIsNotNull(deviceUpdate, "it");
        String label = deviceUpdate.getLabel();
        // A null name becomes "", so the stream never carries null. NotEmptyChecker then drops it.
        return label == null ? "" : label;
    }
}
