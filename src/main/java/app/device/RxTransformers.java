/*
 * Static helpers that adapt RxJava streams: moving delivery to the Android main thread with an
 * optional stop signal, failing a stream whose events arrive on the main thread while thread
 * assertions are enabled, and unwrapping DeviceOptional values with a fallback.
 */
package app.device;

import android.os.Looper;

import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final public class RxTransformers {
    public static <T> Observable<T> observeOnMainThread(Observable<T> observable, Completable emitIfComplete) {
        Intrinsics.checkNotNullParameter(observable, "$this$mainThread");
        // observeOn hands each event to the main looper, so downstream code runs on the main
        // thread.
        Observable<T> transformed = observable.observeOn(AndroidSchedulers.mainThread());

        // With null only the thread changes; otherwise the result also ends, disposing the source,
        // once emitIfComplete completes or fails.
        if (emitIfComplete != null) {
            transformed = transformed.takeUntil(emitIfComplete.toObservable());
        }

        Intrinsics.checkNotNullExpressionValue(transformed, "transformed");
        return transformed;
    }

    @SuppressWarnings({"NeedBraces", "Convert2Lambda"})
    public static <T> Observable<T> assertNotOnMainThread(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "$this$assertNotOnMainThread");

        // Wrapping happens only if assertions are enabled when the stream is built; the caller
        // list is captured once here, not per event.
        if(ThreadAssertions.isEnabled())
        {
            final List<String> callers = CallerTrace.getCallers();

            observable = observable.doOnEach(new Consumer<Notification<T>>() {
                public void accept(Notification<T> event) {
                    // Checked again per event, so switching assertions off later stops the check.
                    if(ThreadAssertions.isEnabled())
                    {
                        // doOnEach sees items, errors and completion alike; the exception thrown
                        // after the warning ends the stream with an error.
                        if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                            LoggerHolder.getUtilityLogger().warn("assertNotOnMainThread called from main thread by with %s by %s", event, callers);
                            throw new IllegalStateException("assertNotOnMainThread called from main thread by with " + event + " by " + callers);
                        }
                    }
                }
            });

            Intrinsics.checkNotNullExpressionValue(observable, "this.doOnEach {\n        \u2026)\n            }\n        }");
        }

        return observable;
    }

    @SuppressWarnings({"NeedBraces", "Convert2Lambda"})
    public static <T> Single<T> assertNotOnMainThreadSingle(Single<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "$this$assertNotOnMainThread");

        if(ThreadAssertions.isEnabled())
        {
            final List<String> callers = CallerTrace.getCallers();

            // doOnEvent runs once, for either the success value or the error, with the same
            // main-thread check.
            observable = observable.doOnEvent(new BiConsumer<T, Throwable>() {
                public void accept(T t, Throwable throwable) {
                    if(ThreadAssertions.isEnabled())
                    {
                        if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                            LoggerHolder.getUtilityLogger().warn("assertNotOnMainThread called from main thread by %s", callers);
                            throw new IllegalStateException("assertNotOnMainThread called from main thread by " + callers);
                        }
                    }
                }
            });

            Intrinsics.checkNotNullExpressionValue(observable, "this.doOnEvent { _, _ ->\u2026)\n            }\n        }");
        }

        return observable;
    }

    /**
     * The value of each optional, or the default value when it is empty.
     */
    public static <T> Observable<T> withDefault(Observable<DeviceOptional<T>> observable, final T defaultValue) {
        Intrinsics.checkNotNullParameter(observable, "$this$withDefault");
        Observable<T> mapped = observable.map(new Function<DeviceOptional<T>, T>() {
            public T apply(DeviceOptional<T> optional) {
                // An empty optional yields defaultValue, e.g. an optional of null with default 0
                // emits 0.
                return optional.isNotNull() ? optional.get() : defaultValue;
            }
        });
        Intrinsics.checkNotNullExpressionValue(mapped, "mapped");
        return mapped;
    }
}
