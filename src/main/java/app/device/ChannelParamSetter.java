/*
 * For one device, turns a (command, delay in ms) pair into the command's execution Single and
 * delays its result by that time, so concatMapSingle starts the next command only after the pause.
 * Failures are logged and still passed on.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;
import java.util.concurrent.TimeUnit;

final class ChannelParamSetter<T, R> implements Function {
    final Device device;

    @Override
    public final Object apply(Object value) {
        Pair it = (Pair) value;
        DeviceCommand request = (DeviceCommand) it.getFirst();
        long delayMillis = ((Number) it.getSecond()).longValue();
        return device.execute(request)
            .delay(delayMillis, TimeUnit.MILLISECONDS)
            .doOnError((Consumer) (new ChannelParamErrorLogger<>(request)));
    }

    ChannelParamSetter(Device device) {
        this.device = device;
    }
}
