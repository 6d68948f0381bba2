/*
 * For one channel id, emits the seven pairs (channel, 0) through (channel, 6), one per parameter
 * type, for ChannelTypeFilter to narrow down.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.ranges.IntRange;

final class ChannelTypeExpander<T, R> implements Function {
    public static final ChannelTypeExpander INSTANCE = new ChannelTypeExpander<>();

    @Override
    public final Object apply(Object value) {
        Integer channelId = (Integer) value;
        return Observable.fromIterable((Iterable) (new IntRange(0, 6))).map((Function) (new ChannelTypeMapper(channelId)));
    }
}
