/*
 * Second step of AudioControl's channel pipeline: wraps the looked-up Integer with the channel and
 * parameter ids captured at construction. It passes the same final constant, 101, that
 * ChannelValueLoader and ChannelValueSetter use.
 */
package app.device;

import io.reactivex.functions.Function;

final class ChannelValueCreator<T, R> implements Function<T, R> {
    final int channel;
    final int parameterId;

    @Override
    public final Object apply(Object value) {
        Integer it = (Integer)value;
        return new ChannelParameterInfo(this.channel, this.parameterId, it, 101);
    }

    ChannelValueCreator(int channel, int parameterId) {
        this.channel = channel;
        this.parameterId = parameterId;
    }
}
