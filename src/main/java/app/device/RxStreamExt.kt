/*
 * Adds logging and extraction helpers for streams. named and namedSingle log subscribe, error and
 * dispose with the stream's name. latest takes the first present optional value. withPrevious
 * pairs values with a seed.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Tags a stream with a name in the log: its subscription, its error and its disposal.
 */
fun <T> Observable<T>.named(name: String): Observable<T> =
    doOnSubscribe { AppLog.getLogger().debug("%s subscribed", name) }
        .doOnError { AppLog.getLogger().debug(it, "%s failed", name) }
        .doOnDispose { AppLog.getLogger().debug("%s disposed", name) }

/**
 * Writes the same three log lines for a Single; success is not logged.
 */
fun <T> Single<T>.namedSingle(name: String): Single<T> =
    doOnSubscribe { AppLog.getLogger().debug("%s subscribed", name) }
        .doOnError { AppLog.getLogger().debug(it, "%s failed", name) }
        .doOnDispose { AppLog.getLogger().debug("%s disposed", name) }

/**
 * The current value of an optional stream, once it holds one; empty optionals are skipped.
 */
fun <T : Any> Observable<DeviceOptional<T>>.latest(): Observable<T> =
    RxSchedulers.filterPresent(this).take(1)

/**
 * Each value paired with the one before it; the first value is paired with [initial].
 */
fun <T> Observable<T>.withPrevious(initial: T): Observable<Pair<T, T>> =
    scan(Pair(initial, initial)) { last, current -> Pair(last.second, current) }.skip(1)
