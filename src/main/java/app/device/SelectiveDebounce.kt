/*
 * Subscribes to the source once and splits it into two branches: an early branch that ends when
 * the window timer fires and is debounced, and a late branch that passes items through. The two
 * branches are merged back into one stream.
 */
package app.device

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Debounces only at the start: items that arrive within sampleWindow seconds of subscribing are
 * held until quietPeriod seconds pass without a newer one (devices tend to report in a burst
 * then); later items pass at once.
 */
fun <T> Observable<T>.selectivelyDelayDebounce(quietPeriod: Long, sampleWindow: Long): Observable<T> =
    publish { shared ->
        val window = Observable.timer(sampleWindow, TimeUnit.SECONDS)
        // With quietPeriod 1 and sampleWindow 5, items at 0.2 s and 0.5 s give only the second, at
        // 1.5 s. Any item from 5 s on passes at once. An item still held when the window closes is
        // emitted when the early branch completes.
        Observable.merge(
            shared.takeUntil(window).debounce(quietPeriod, TimeUnit.SECONDS),
            shared.skipUntil(window)
        )
    }
