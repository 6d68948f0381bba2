/*
 * Second phase of applying a scene on one device. It runs the outer mapper's channel parameter
 * list one command at a time through ResultSetter, in list order, and collects the
 * ChannelParameterInfo results into a list for SceneConfigCompleteMapper.
 */
package app.device;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

final class ResultCollector<T, R> implements Function {
    final ApplyChannelParamsMapper outer;
    final Device device;

    @Override
    public final Object apply(Object value) {
        return Observable.fromIterable((Iterable) this.outer.paramList)
            .concatMapSingle((Function) (new ResultSetter(this)))
            .take(this.outer.paramList.size())
            .collect((Callable) ResultListSupplier.INSTANCE, (BiConsumer) ResultAccumulator.INSTANCE);
    }

    ResultCollector(ApplyChannelParamsMapper outer, Device device) {
        this.outer = outer;
        this.device = device;
    }
}
