/*
 * Turns a (command, delay in ms) pair into its execution on the outer collector's device and
 * delays the result by that time, so concatMapSingle spaces out the commands. Failures are logged
 * and still passed on.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class ResultSetter<T, R> implements Function {
    final ResultCollector outer;

    @Override
    public final Object apply(Object value) {
        Pair it = (Pair) value;
        DeviceCommand request = (DeviceCommand) it.getFirst();
        long delayMillis = ((Number) it.getSecond()).longValue();
        return outer.device.execute(request)
            .delay(delayMillis, TimeUnit.MILLISECONDS)
            .doOnError((Consumer) (new ResultErrorLogger<>(request)));
    }

    ResultSetter(ResultCollector outer) {
        this.outer = outer;
    }
}
