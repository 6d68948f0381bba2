/*
 * Wraps an RxJava 1 observable so that its upstream subscription can outlive its downstream ones.
 * Each new downstream subscription calls the manager to cancel its scheduled unsubscriber and
 * attaches the manager's keep-alive subscriber. The UnsubscriberManager is created once per
 * transformer and is shared by every observable it wraps and every subscription to them, so they
 * all share one schedule.
 */
package com.tellalin.bmap.utils;

import rx.Observable;
import rx.Scheduler;

/**
 * Keeps the upstream subscribed after the last downstream unsubscribes: a keep-alive subscriber
 * holds it open until {@link UnsubscriberManager} unsubscribes it. A delay of 0 or more counts
 * from each downstream unsubscribe; a negative delay is a window counted from the subscriptions
 * (see UnsubscriberManager).
 */
public final class DelayUnsubscribeTransformer<T> implements Observable.Transformer<T, T> {

    private final long delayMs;
    private final UnsubscriberManager<T> unsubscriberManager;

    public DelayUnsubscribeTransformer(long delayMs, Scheduler scheduler) {
        this.delayMs = delayMs;
        this.unsubscriberManager = new UnsubscriberManager<>(delayMs, scheduler);
    }

    /** The upstream stays subscribed until at least {@code minimalLifetimeMs} after it started. */
    public static <T> DelayUnsubscribeTransformer<T> ensureMinimalLifetime(long minimalLifetimeMs, Scheduler scheduler) {
        // Negating the lifetime turns it into the negative delay that the manager reads as a
        // window; 500 ms becomes -500.
        return new DelayUnsubscribeTransformer<>(-minimalLifetimeMs, scheduler);
    }

    @Override
    public Observable<T> call(final Observable<T> source) {
        return Observable.unsafeCreate(subscriber -> {
            rx.Subscriber<? super T> keepAlive = unsubscriberManager.getKeepAliveSubscriber$library_release();
            unsubscriberManager.cancelScheduledUnsubscriber$library_release();
            // unsafeSubscribe skips RxJava's SafeSubscriber wrapping, so the downstream is
            // attached directly and its unsubscribe triggers this hook.
            source.doOnUnsubscribe(() -> {
                // A negative delay was already scheduled from the first subscription on.
                if (delayMs >= 0) {
                    unsubscriberManager.scheduleNewUnsubscriber$library_release();
                }
            }).unsafeSubscribe(subscriber);
            // The downstream subscribes first, so a shared source loses no item to the keep-alive.
            if (keepAlive != null) {
                // When the manager hands out no keep-alive (null), only the downstream is
                // subscribed; subscribe, unlike unsafeSubscribe, wraps the keep-alive in a
                // SafeSubscriber.
                source.subscribe(keepAlive);
            }
        });
    }
}
