/*
 * Builds a ChannelParameterInfo for one channel and parameter type from each incoming step value,
 * always with the total of 100 steps set in the constructor.
 */
package app.device;

import io.reactivex.functions.Function;

final class ChannelParamMapper<T, R> implements Function {
    final int channelId;
    final int parameterType;
    final int totalSteps;

    @Override
    public final Object apply(Object value) {
        Integer it = (Integer) value;
        return new ChannelParameterInfo(channelId, parameterType, it, totalSteps);
    }

    ChannelParamMapper(int channelId, int parameterType) {
        this.channelId = channelId;
        this.parameterType = parameterType;
        this.totalSteps = 100;
    }
}
