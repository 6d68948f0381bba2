package app.device;

/**
 * Takes the managed device back out of a pair that passed the filter.
 */
final class OpenDeviceExtractor<T, R> implements Function {
    public static final OpenDeviceExtractor INSTANCE = new OpenDeviceExtractor();

    OpenDeviceExtractor() {
    }

    @Override
    public final Object apply(Object object) {
        ChannelPair channelPair = (ChannelPair) object;
        Intrinsics.checkParameterIsNotNull(channelPair, "<name for destructuring parameter 0>");
        return (ManagedDevice) channelPair.first;
    }
}
