/*
 * For one device, runs the preset steps one at a time in list order, each followed by its own
 * delay, and collects the preset configuration results. It then waits one second and hands over to
 * ResultCollector, which runs the channel parameter list the same way.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class ApplyChannelParamsMapper<T, R> implements Function {
    final List steps;
    final List paramList;

    @Override
    public final Object apply(Object value) {
        Device device = (Device) value;
        // take caps the run at the number of steps in the list when apply is called.
        return Observable.fromIterable((Iterable) this.steps)
            .concatMapSingle((Function) (new ChannelParamSetter(device)))
            .take(this.steps.size())
            .collect((Callable) ListSupplier.INSTANCE, (BiConsumer) ParamAccumulator.INSTANCE)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .flatMap((Function) (new ResultCollector<>(this, device)));
    }

    ApplyChannelParamsMapper(List steps, List paramList) {
        this.steps = steps;
        this.paramList = paramList;
    }
}
