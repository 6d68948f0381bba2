/*
 * Error fallback for one channel update. It writes the failed parameter type and the error to the
 * manager's log subject, then returns a Single that never emits. The failed update produces
 * nothing, and the surrounding stream keeps running.
 */
package app.device;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.operators.single.SingleNever;

final class SetParamErrorHandler<T, R> implements Function {
    final SetParamMapper outer;
    final int parameterType;

    @Override
    public final Object apply(Object value) {
        Throwable it = (Throwable) value;
        outer.outer.sceneManager.logSubject
            .onNext("SetChannelParameter for " + parameterType + " failed with " + it);
        return RxJavaPlugins.onAssembly(SingleNever.INSTANCE);
    }

    SetParamErrorHandler(SetParamMapper outer, int parameterType) {
        this.outer = outer;
        this.parameterType = parameterType;
    }
}
