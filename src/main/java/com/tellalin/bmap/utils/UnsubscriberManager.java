package com.tellalin.bmap.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.device.cka;
import app.device.ckf;
import app.device.cng;
import app.device.com_2;
import app.device.cui;
import app.device.cul;
import app.device.cum;
import app.device.cuz;

/**
 * Tracks one keep-alive subscriber and at most one pending scheduled unsubscribe. A negative
 * delayMs means an absolute window shared across calls.
 */
final class UnsubscriberManager<T> {
    private final long delayMs;

    private final cui scheduler;

    private final AtomicReference<cul<? super T>> keepAliveSubscriberRef;
    private final AtomicReference<cui.a> unsubscriberRef;

    /**
     * -1 means no scheduling window is running.
     */
    private long previousScheduledTime;

    public UnsubscriberManager(long delayMs, cui scheduler) {
        com_2.e(scheduler, "scheduler");
        this.delayMs = delayMs;
        this.scheduler = scheduler;
        previousScheduledTime = -1;
        keepAliveSubscriberRef = new AtomicReference<>();
        unsubscriberRef = new AtomicReference<>();
    }

    /**
     * Returns a new keep-alive subscriber, or null while the current one is still subscribed.
     * A pending unsubscriber is cancelled in both cases.
     */
    public final cul<? super T> getKeepAliveSubscriber$library_release() {
        cka pair;
        synchronized (this) {
            cul current = this.keepAliveSubscriberRef.get();
            cul newSubscriber;
            if (current != null && !current.isUnsubscribed()) {
                newSubscriber = null;
            } else {
                newSubscriber = DelayUnsubscribeTransformerKt.newEmptySubscriber();
                this.keepAliveSubscriberRef.set(newSubscriber);
            }
            // The subscriber check and the clearing of the pending unsubscriber happen under one
            // lock.
            pair = ckf.g(newSubscriber, this.getAndSwapUnsubscriber((cng) NullKeepAliveUnsubscriber.INSTANCE));
        }
        cul<? super T> subscriber = (cul<? super T>) pair.first;
        // The old unsubscriber is cancelled outside the lock.
        this.cancel((cui.a) pair.second);
        // With a negative delay an unsubscriber is scheduled on every call
        if (delayMs < 0) {
            this.scheduleNewUnsubscriber$library_release();
        }

        return subscriber;
    }

    public final void cancelScheduledUnsubscriber$library_release() {
        // With a negative delay the pending unsubscriber is kept, because a new one is scheduled
        // in getKeepAliveSubscriber anyway.
        if (delayMs >= 0) {
            this.cancel(this.getAndSwapUnsubscriber((cng) NullCancelScheduledUnsubscriber.INSTANCE));
        }

    }

    public final void scheduleNewUnsubscriber$library_release() {
        final cui.a newUnsubscriber = scheduler.wv();
        // Any previously scheduled unsubscriber is replaced and cancelled.
        this.cancel(this.getAndSwapUnsubscriber((cng) (new NewUnsubscriberSupplier(newUnsubscriber))));
        newUnsubscriber.a((cuz) (new cuz() {
            @Override
            public final void call() {
                UnsubscriberManager.this.unsubscribeNow(newUnsubscriber);
                // Clears the reference only if it has not been replaced in the meantime.
                UnsubscriberManager.this.unsubscriberRef.compareAndSet(newUnsubscriber, null);
            }
        }), this.calcDelay(), TimeUnit.MILLISECONDS);
    }

    private final void unsubscribeNow(cui.a worker) {
        // Resetting lets the next negative-delay scheduling start a fresh window.
        previousScheduledTime = -1L;
        this.cancel(this.getAndSwapKeepAliveSubscriber((cng) NullKeepAliveSubscriberSupplier.INSTANCE));
        this.cancel(worker);
    }

    private final long calcDelay() {
        return delayMs >= 0 ? delayMs : this.remainingDelay();
    }

    // Delay left from the absolute delay after subtracting the time since the previous scheduling
    private final long remainingDelay() {
        long currentTime = scheduler.wu();
        if (previousScheduledTime < 0) {
            previousScheduledTime = currentTime;
        }

        long delay = currentTime - previousScheduledTime;
        previousScheduledTime = currentTime;
        // E.g. delayMs -500 with 200 ms since the last scheduling gives 300; never below 0.
        return Math.max(0L, Math.abs(delayMs) - delay);
    }

    private final void cancel(cum subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }

    private final cui.a getAndSwapUnsubscriber(cng<? extends cui.a> supplier) {
        cui.a previous;
        synchronized (this) {
            previous = this.getAndSwap(this.unsubscriberRef, supplier);
        }
        return previous;
    }

    private final cul<? super T> getAndSwapKeepAliveSubscriber(cng<? extends cul<? super T>> supplier) {
        cul<? super T> previous;
        synchronized (this) {
            previous = this.getAndSwap(this.keepAliveSubscriberRef, supplier);
        }
        return previous;
    }

    private final <A> A getAndSwap(AtomicReference<A> reference, cng<? extends A> supplier) {
        synchronized (this) {
            A previous = reference.get();
            // The supplier runs under the lock, so it must not block.
            reference.set(supplier.invoke());
            return previous;
        }
    }

}
