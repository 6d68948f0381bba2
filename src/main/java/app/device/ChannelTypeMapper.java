/*
 * Pairs the captured channel id with each incoming parameter type, giving the (channel, type)
 * items that ChannelTypeExpander emits.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.TuplesKt;

final class ChannelTypeMapper<T, R> implements Function {
    final Integer channelId;

    @Override
    public final Object apply(Object value) {
        Integer parameterType = (Integer) value;
        return TuplesKt.to(channelId, parameterType);
    }

    ChannelTypeMapper(Integer channelId) {
        this.channelId = channelId;
    }
}
