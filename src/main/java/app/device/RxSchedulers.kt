/*
 * Gathers static Rx helpers that Java callers reach through @JvmStatic and that Kotlin extensions
 * such as retryWithDelay delegate to. The lifecycle helpers all come down to takeUntil on a
 * DESTROY (or other chosen) event. The other helpers reshape streams: they filter, pair or merge
 * values, emit a default after a timer, and resubscribe after errors with a per-attempt counter.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's Rx stream helpers: schedulers, lifecycle binding, optional filtering, default values and
 * retries.
 */
object RxSchedulers {
    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()

    /** Work on the io scheduler, results on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Schedulers are applied first and the lifecycle bound after, so DESTROY ends the stream after
     * it has been moved to the main thread.
     */
    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>, lifecycle: Observable<LifecycleEvent>): Observable<T> =
        bindToLifecycle(applySchedulers(source), lifecycle)

    @JvmStatic
    fun <T> onMainThread(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    /** Emits until the lifecycle reaches the given event. */
    @JvmStatic
    fun <T> untilEvent(source: Observable<T>, lifecycle: Observable<LifecycleEvent>, event: LifecycleEvent): Observable<T> =
        source.takeUntil(lifecycle.filter { it == event })

    /** Emits until the lifecycle is destroyed. */
    @JvmStatic
    fun <T> bindToLifecycle(source: Observable<T>, lifecycle: Observable<LifecycleEvent>): Observable<T> =
        untilEvent(source, lifecycle, LifecycleEvent.DESTROY)

    /**
     * Behaves exactly like bindToLifecycle, as do withLifecycle and withMessageLifecycle below;
     * all three end the stream on DESTROY.
     */
    @JvmStatic
    fun <T> bindLifecycle(source: Observable<T>, lifecycle: Observable<LifecycleEvent>): Observable<T> =
        bindToLifecycle(source, lifecycle)

    @JvmStatic
    fun <T> withLifecycle(source: Observable<T>, lifecycle: Observable<LifecycleEvent>): Observable<T> =
        bindToLifecycle(source, lifecycle)

    @JvmStatic
    fun <T> withMessageLifecycle(source: Observable<T>, lifecycle: Observable<LifecycleEvent>): Observable<T> =
        bindToLifecycle(source, lifecycle)

    /** Runs onSubscribe when the stream is subscribed and onDispose when it ends or is disposed. */
    @JvmStatic
    fun <T> withLifecycle(source: Observable<T>, onSubscribe: () -> Unit, onDispose: () -> Unit): Observable<T> =
        source.doOnSubscribe { onSubscribe() }.doFinally { onDispose() }

    @JvmStatic
    fun <T> filter(source: Observable<T>, predicate: (T) -> Boolean): Observable<T> = source.filter { predicate(it) }

    /** The first value that matches. */
    @JvmStatic
    fun <T> takeFirst(source: Observable<T>, predicate: (T) -> Boolean): Observable<T> =
        source.filter { predicate(it) }.take(1)

    /** The values of the present optionals; empty ones are skipped. */
    @JvmStatic
    fun <T : Any> filterPresent(source: Observable<DeviceOptional<T>>): Observable<T> =
        source.filter { it.isNotNull }.map { it.get() }

    /** Each value paired with the one before it; the first value is paired with null. */
    @JvmStatic
    fun <T : Any> withPrevious(source: Observable<T>): Observable<Pair<T?, T>> =
        source.scan(Pair<T?, T?>(null, null)) { last, current -> Pair(last.second, current) }
            .skip(1)
            .map { Pair(it.first, it.second!!) }

    /**
     * flatMap subscribes to every inner source at once, so values from different inputs can
     * interleave in any order.
     */
    @JvmStatic
    fun <T, R> flatMapWith(source: Observable<T>, mapper: (T) -> ObservableSource<out R>): Observable<R> =
        source.flatMap { mapper(it) }

    /** The latest values of all the sources, once each has emitted; no sources gives one empty list. */
    @JvmStatic
    fun <T> combineLatest(sources: Iterable<ObservableSource<out T>>): Observable<List<T>> =
        if (!sources.iterator().hasNext()) Observable.just(emptyList())
        else Observable.combineLatest(sources) { values -> values.map { @Suppress("UNCHECKED_CAST") (it as T) } }

    /** Emits the default value when the source has emitted nothing within the timeout. */
    @JvmStatic
    fun <T> defaultAfterTimeout(source: Observable<T>, defaultValue: T, timeoutMillis: Long): Observable<T> =
        source.publish { shared ->
            Observable.merge(shared, Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS).map { defaultValue }.takeUntil(shared))
        }

    /**
     * Same as defaultAfterTimeout. publish shares one upstream subscription, and the first source
     * value cancels the timer. With a timeout of 500 and no value, the default arrives at 500 ms
     * and later source values still follow. A value at 200 ms stops the timer, so no default is
     * emitted.
     */
    @JvmStatic
    fun <T> withDefault(source: Observable<T>, defaultValue: T, timeoutMillis: Long): Observable<T> =
        defaultAfterTimeout(source, defaultValue, timeoutMillis)

    /** Resubscribes after an error, at most maxRetries times, after the delay (ms) for each retry number. */
    @JvmStatic
    fun <T> retryWith(source: Observable<T>, maxRetries: Int, delayMillis: (Int) -> Long): Observable<T> =
        Observable.defer {
            // The counter is created inside defer, so each subscriber counts its own retries; it
            // is not reset when the source emits between errors.
            val retries = AtomicInteger()
            // Each error is mapped to a timer or an error. The timer's emission resubscribes to
            // the source; an error ends the whole stream with that error.
            source.retryWhen { errors ->
                errors.flatMap { error ->
                    val retry = retries.incrementAndGet()
                    // With maxRetries 2 the first two errors wait delayMillis(1) and
                    // delayMillis(2) ms. The third error makes retry 3, which is greater than 2,
                    // so that error is passed on. With maxRetries 0 the first error fails at once.
                    if (retry > maxRetries) Observable.error<Long>(error)
                    else Observable.timer(delayMillis(retry), TimeUnit.MILLISECONDS)
                }
            }
        }

    /**
     * Alias of retryWith; the retryWithDelay extension calls this one.
     */
    @JvmStatic
    fun <T> retryWithDelay(source: Observable<T>, maxRetries: Int, delayMillis: (Int) -> Long): Observable<T> =
        retryWith(source, maxRetries, delayMillis)
}

/** Ends this stream when [lifecycle] emits [event]. */
fun <T, E : Any> Observable<T>.bindUntilEvent(lifecycle: Observable<E>, event: E): Observable<T> =
    compose(com.trello.rxlifecycle3.RxLifecycle.bindUntilEvent<T, E>(lifecycle, event))
