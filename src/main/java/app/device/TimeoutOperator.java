/*
 * Builds an RxJava ObservableTimeout whose indicators come from TimeoutSourceFactory. One
 * indicator is built at apply time to cover the wait for the first item, and a new one is built
 * for each item that arrives. Each indicator keeps its own countdown, so every item restarts the
 * full budget. When an indicator fires, the upstream is switched to Observable.error carrying the
 * stored exception.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableTimeout;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Errors the upstream with the given exception when no item arrives within 15 seconds,
 * counting only the time during which the lifecycle is started.
 */
final class TimeoutOperator implements ObservableTransformer {

    final Observable lifecycle;

    final long timeoutMillis;

    final Token token;

    final TimeoutException timeoutException;

    TimeoutOperator(Observable lifecycle, Token token, TimeoutException timeoutException) {
        // Countdown budget in milliseconds, read by TimeoutSourceFactory as the starting remaining
        // time of every indicator.
        this.timeoutMillis = 15000L;
        this.lifecycle = lifecycle;
        this.token = token;
        this.timeoutException = timeoutException;
    }

    @Override
    public ObservableSource apply(@NotNull Observable observable) {
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        final Function0 sourceFactory = new TimeoutSourceFactory(this);
        // Built once per apply. Its countdown state is its own and is not shared with later
        // indicators.
        ObservableSource firstTimeoutIndicator = (ObservableSource) sourceFactory.invoke();
        Function itemTimeoutIndicator = new Function() {
            @Override
            public Object apply(Object it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Runs for each upstream item. The factory builds fresh state, so the wait for the
                // next item starts again from timeoutMillis.
                return (Observable) sourceFactory.invoke();
            }
        };
        // The same exception object is emitted by every timeout from this transformer.
        ObservableSource other = (ObservableSource) Observable.error((Throwable) this.timeoutException);
        ObjectHelper.requireNonNull(firstTimeoutIndicator, "firstTimeoutIndicator is null");
        ObjectHelper.requireNonNull(other, "other is null");
        ObjectHelper.requireNonNull(itemTimeoutIndicator, "itemTimeoutIndicator is null");
        ObservableTimeout timeout = new ObservableTimeout(observable, firstTimeoutIndicator, itemTimeoutIndicator, other);
        // onAssembly lets any installed RxJavaPlugins assembly hook wrap the operator, as RxJava's
        // own operators do.
        return RxJavaPlugins.onAssembly(timeout);
    }
}
