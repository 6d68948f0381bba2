package app.device;

/**
 * Flattens a ChannelPair into a Triple whose first element is the channel index.
 */
final class ChannelPairMapper<T, R> implements Function<T, R> {
    final Integer index;

    @Override
    public final Object apply(Object t) {
        ChannelPair channelPair = (ChannelPair) t;
        Intrinsics.e(channelPair, "it");
        return new Triple<>(this.index, channelPair.first, channelPair.second);
    }

    ChannelPairMapper(Integer num) {
        this.index = num;
    }
}
