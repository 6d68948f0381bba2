/*
 * Each invoke returns an independent timeout indicator for TimeoutOperator: a stream that emits
 * once the lifecycle has spent timeoutMillis in the started state. RESUME and PAUSE are rewritten
 * to START; switchMap runs a timer for each START, and every other event replaces the timer with
 * an empty source.
 */
package app.device;

import android.os.SystemClock;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a timeout indicator that only counts down while the lifecycle is started and keeps
 * the time left across stops.
 */
final class TimeoutSourceFactory extends Lambda implements Function0 {
    TimeoutSourceFactory(TimeoutOperator operator) {
        super(0);
        this.operator = operator;
    }

    @Override
    public final Object invoke() {
        final Ref.LongRef startTime = new Ref.LongRef();
        startTime.element = 0L;
        // Fresh for each invoke, so indicators never share a budget.
        final Ref.LongRef remaining = new Ref.LongRef();
        remaining.element = operator.timeoutMillis;
        // switchMap disposes the running timer on every new event, which runs doOnDispose and
        // deducts the elapsed time before the next source starts.
        return operator.lifecycle.map(LifecycleEventNormalizer.INSTANCE).observeOn(Schedulers.computation()).switchMap(new Function() {
            @Override
            public Object apply(Object event) {
                LifecycleEvent it = (LifecycleEvent) event;
                Intrinsics.checkParameterIsNotNull(it, "it");
                return it == LifecycleEvent.START ? Observable.timer(remaining.element, TimeUnit.MILLISECONDS).doOnSubscribe(new Consumer() {
                    @Override
                    public final void accept(Object ignored) {
                        startTime.element = SystemClock.elapsedRealtime();
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public final void run() {
                        // Example: START with 15000 left and STOP 6000 ms later leave remaining at
                        // 9000, so the next START waits only 9000 ms.
                        long elapsed = SystemClock.elapsedRealtime() - startTime.element;
                        remaining.element -= elapsed;
                    }
                }) : RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
            }
        });
    }

    final TimeoutOperator operator;
}
