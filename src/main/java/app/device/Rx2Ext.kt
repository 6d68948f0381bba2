@file:JvmName("Rx2ExtKt")

package app.device

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Ends the stream when [until] completes (usually the activity's destroy completable); a null
 * [until] leaves the stream as it is.
 */
fun <T> Observable<T>.bind(until: Completable?): Observable<T> =
    if (until != null) takeUntil(until.toObservable<Any>()) else this

/**
 * Delivers on the main thread and ends the stream when [until] completes.
 */
fun <T> Observable<T>.observeOnMainThread(until: Completable?): Observable<T> =
    RxTransformers.observeOnMainThread(this, until)

/**
 * Resubscribes after an error, at most [maxRetries] times, after the delay (ms) for each retry
 * number.
 */
fun <T> Observable<T>.retryWithDelay(maxRetries: Int, delayMillis: (Int) -> Long): Observable<T> =
    RxSchedulers.retryWithDelay(this, maxRetries, delayMillis)
