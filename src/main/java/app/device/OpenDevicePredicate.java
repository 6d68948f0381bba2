package app.device;

/**
 * Accepts only pairs whose state is exactly 3. A null state is rejected.
 */
final class OpenDevicePredicate<T> implements Predicate {
    public static final OpenDevicePredicate INSTANCE = new OpenDevicePredicate();

    OpenDevicePredicate() {
    }

    @Override
    public final boolean test(Object object) {
        ChannelPair it = (ChannelPair) object;
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        Integer num = (Integer) it.second;
        return num != null && num.intValue() == 3;
    }
}
