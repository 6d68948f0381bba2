/*
 * Counts live subscriptions to the observables it builds, running one callback when the first
 * subscription arrives and another when the last one is disposed. Every observable that apply
 * produces on one instance shares the same counter, so the callbacks fire for the group as a
 * whole, not per stream. The count rises in doOnSubscribe and falls only in doOnDispose.
 */
package app.device;

import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RefCountOperator<T> implements ObservableTransformer<T, T> {
    final Function0<Unit> onFirstSubscription;
    final Function0<Unit> onZeroSubscribers;
    /**
     * Also used as the lock, so a decrement to 0 and its onZeroSubscribers call cannot interleave
     * with an increment to 1 and its onFirstSubscription call.
     */
    final AtomicInteger subscriberCount;

    /**
     * Reads without the lock, so the value may change right after it is returned.
     */
    public final int getSubscriberCount() {
        Integer value = this.subscriberCount.get();
        Intrinsics.checkExpressionValueIsNotNull(value, "_numSubscribers.value");
        return value.intValue();
    }

    public RefCountOperator(Function0<Unit> connectionSupplier, Function0<Unit> connectionSupplier2) {
        Intrinsics.checkParameterIsNotNull(connectionSupplier, "onFirstSubscription");
        Intrinsics.checkParameterIsNotNull(connectionSupplier2, "onZeroSubscribers");
        this.onFirstSubscription = connectionSupplier;
        this.onZeroSubscribers = connectionSupplier2;
        this.subscriberCount = new AtomicInteger();
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> lifecycleSubject) {
        Intrinsics.checkParameterIsNotNull(lifecycleSubject, "upstream");
        // Runs the first-subscription callback when the count goes 0 -> 1 and the zero-subscribers callback on 1 -> 0.
        Observable<T> doOnDispose = lifecycleSubject.doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                synchronized (RefCountOperator.this.subscriberCount) {
                    // Example: subscribers A then B raise the count to 2 and only A triggers
                    // onFirstSubscription; disposing both then calls onZeroSubscribers once.
                    if (RefCountOperator.this.subscriberCount.incrementAndGet() == 1) {
                        RefCountOperator.this.onFirstSubscription.invoke();
                    }
                }
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                synchronized (RefCountOperator.this.subscriberCount) {
                    if (RefCountOperator.this.subscriberCount.decrementAndGet() == 0) {
                        RefCountOperator.this.onZeroSubscribers.invoke();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(doOnDispose, "upstream\n            .do…          }\n            }");
        return (ObservableSource) doOnDispose;
    }
}
