/*
 * Sends one parameter to a device with a 150 ms timeout on the computation scheduler. On any error
 * it resubscribes up to two more times, so there are at most three attempts. If all of them fail,
 * SetParamErrorLogger logs the failure and emits the parameter in place of the device's reply.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

final class SetParamOnDevice<T, R> implements Function {
    final SetChannelParamFn outer;
    final ChannelParameterInfo param;

    @Override
    public final Object apply(Object value) {
        Device it = (Device) value;
        return it.execute((DeviceCommand) new ChannelUpdateRequest(param.channelId, param.parameterType, param.currentStep))
                .timeout(150L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .retry(2L, Functions.alwaysTrue())
            .onErrorReturn((Function) (new SetParamErrorLogger<>(this)));
    }

    SetParamOnDevice(SetChannelParamFn outer, ChannelParameterInfo param) {
        this.outer = outer;
        this.param = param;
    }
}
