package app.device;

/**
 * Accepts only pairs whose signal strength is exactly 3.
 */
final class ActiveDevicePredicate<T> implements Predicate {
    public static final ActiveDevicePredicate INSTANCE = new ActiveDevicePredicate();

    ActiveDevicePredicate() {
    }

    @Override
    public final boolean test(final Object t) {
        ChannelPair it = (ChannelPair) t;
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        return ((Number) it.second).intValue() == 3;
    }
}
