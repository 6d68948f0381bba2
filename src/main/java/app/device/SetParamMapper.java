/*
 * For one device, turns a (channel, type, step) triple into a ChannelUpdateRequest and executes
 * it. On failure, SetParamErrorHandler logs the error and substitutes a Single that never emits,
 * so errors do not reach the outer flatMapSingle.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Triple;

final class SetParamMapper<T, R> implements Function {
    final ActiveDeviceSetParam outer;
    final Device device;

    @Override
    public final Object apply(Object value) {
        Triple triple = (Triple) value;
        int channelId = ((Number) triple.getFirst()).intValue();
        int parameterType = ((Number) triple.getSecond()).intValue();
        int currentStep = ((Number) triple.getThird()).intValue();
        return device.execute((DeviceCommand) new ChannelUpdateRequest(channelId, parameterType, currentStep))
            .onErrorResumeNext((Function) (new SetParamErrorHandler<>(this, parameterType)));
    }

    SetParamMapper(ActiveDeviceSetParam outer, Device device) {
        this.outer = outer;
        this.device = device;
    }
}
