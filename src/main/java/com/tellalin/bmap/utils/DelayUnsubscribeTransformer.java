package com.tellalin.bmap.utils;

import rx.Observable;
import rx.Scheduler;

/**
 * Keeps the upstream subscribed after the last downstream unsubscribes: a keep-alive subscriber
 * holds it open until {@link UnsubscriberManager} unsubscribes it. With a negative delay the
 * window is counted from the first subscription (see UnsubscriberManager).
 */
public final class DelayUnsubscribeTransformer<T> implements Observable.Transformer<T, T> {

    private final UnsubscriberManager<T> unsubscriberManager;

    public DelayUnsubscribeTransformer(long delayMs, Scheduler scheduler) {
        this.unsubscriberManager = new UnsubscriberManager<>(delayMs, scheduler);
    }

    /** The upstream stays subscribed until at least {@code minimalLifetimeMs} after it started. */
    public static <T> DelayUnsubscribeTransformer<T> ensureMinimalLifetime(long minimalLifetimeMs, Scheduler scheduler) {
        return new DelayUnsubscribeTransformer<>(-minimalLifetimeMs, scheduler);
    }

    @Override
    public Observable<T> call(final Observable<T> source) {
        return Observable.unsafeCreate(subscriber -> {
            rx.Subscriber<? super T> keepAlive = unsubscriberManager.getKeepAliveSubscriber$library_release();
            if (keepAlive != null) {
                source.subscribe(keepAlive);
            }
            unsubscriberManager.cancelScheduledUnsubscriber$library_release();
            source.doOnUnsubscribe(unsubscriberManager::scheduleNewUnsubscriber$library_release)
                    .unsafeSubscribe(subscriber);
        });
    }
}
