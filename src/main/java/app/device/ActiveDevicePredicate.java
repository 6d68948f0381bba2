package app.device;

import io.reactivex.functions.Predicate;

/**
 * Passes only present active-device values.
 */
final class ActiveDevicePredicate implements Predicate {
    public static final ActiveDevicePredicate INSTANCE = new ActiveDevicePredicate();

    ActiveDevicePredicate() {
    }

    @Override
    public final boolean test(Object value) {
        DeviceOptional it = (DeviceOptional) value;
        Preconditions.checkParameter(it, "it");
        return it.isNotNull();
    }
}
