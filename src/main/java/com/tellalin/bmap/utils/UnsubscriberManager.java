/*
 * Keeps one keep-alive subscriber and unsubscribes it after a delay, using a scheduler worker as
 * the pending unsubscriber. getKeepAliveSubscriber hands out a new keep-alive subscriber when none
 * is live and cancels any pending unsubscriber. scheduleNewUnsubscriber replaces the pending
 * worker with one that, after calcDelay, unsubscribes the keep-alive subscriber. Both references
 * are swapped under the instance lock through getAndSwap, and the displaced subscriptions are
 * unsubscribed after that lock is released.
 */
package com.tellalin.bmap.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

final class UnsubscriberManager<T> {
    /**
     * A value of zero or more is a fixed delay. A negative value makes calcDelay use
     * remainingDelay with its absolute value, makes getKeepAliveSubscriber schedule on every call,
     * and turns cancelScheduledUnsubscriber into a no-op.
     */
    private final long delayMs;

    private final Scheduler scheduler;

    private final AtomicReference<Subscriber<? super T>> keepAliveSubscriberRef;
    private final AtomicReference<Scheduler.Worker> unsubscriberRef;

    /**
     * -1 means nothing has been scheduled since the last unsubscribe, so the next remainingDelay
     * returns the full absolute delay.
     */
    private long previousScheduledTime;

    public UnsubscriberManager(long delayMs, Scheduler scheduler) {
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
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
    public final Subscriber<? super T> getKeepAliveSubscriber$library_release() {
        Pair pair;
        synchronized (this) {
            Subscriber current = this.keepAliveSubscriberRef.get();
            Subscriber newSubscriber;
            // A live keep-alive subscriber is kept and null is returned; a missing or unsubscribed
            // one is replaced.
            if (current != null && !current.isUnsubscribed()) {
                newSubscriber = null;
            } else {
                newSubscriber = DelayUnsubscribeTransformerKt.newEmptySubscriber();
                this.keepAliveSubscriberRef.set(newSubscriber);
            }
            // The pending unsubscriber is taken out and replaced with null in the same locked
            // step.
            pair = TuplesKt.to(newSubscriber, this.getAndSwapUnsubscriber((Function0) NullKeepAliveUnsubscriber.INSTANCE));
        }
        Subscriber<? super T> subscriber = (Subscriber<? super T>) pair.getFirst();
        this.cancel((Scheduler.Worker) pair.getSecond());
        // With a negative delay an unsubscriber is scheduled on every call
        if (delayMs < 0) {
            this.scheduleNewUnsubscriber$library_release();
        }

        return subscriber;
    }

    public final void cancelScheduledUnsubscriber$library_release() {
        if (delayMs >= 0) {
            // With a negative delay nothing is cancelled, so the worker scheduled by
            // getKeepAliveSubscriber stays pending.
            this.cancel(this.getAndSwapUnsubscriber((Function0) NullCancelScheduledUnsubscriber.INSTANCE));
        }

    }

    public final void scheduleNewUnsubscriber$library_release() {
        final Scheduler.Worker newUnsubscriber = scheduler.createWorker();
        // The new worker is installed before its action is scheduled, and unsubscribing the
        // displaced worker cancels that worker's pending action.
        this.cancel(this.getAndSwapUnsubscriber((Function0) (new NewUnsubscriberSupplier(newUnsubscriber))));
        newUnsubscriber.schedule((Action0) (new Action0() {
            @Override
            public final void call() {
                UnsubscriberManager.this.unsubscribeNow(newUnsubscriber);
                // Clears the reference only if it still holds this worker, so a newer unsubscriber
                // installed meanwhile is kept.
                UnsubscriberManager.this.unsubscriberRef.compareAndSet(newUnsubscriber, null);
            }
        }), this.calcDelay(), TimeUnit.MILLISECONDS);
    }

    private final void unsubscribeNow(Scheduler.Worker worker) {
        // Resetting makes the next negative-delay scheduling start from the full delay.
        previousScheduledTime = -1L;
        // Clearing the keep-alive reference lets the next getKeepAliveSubscriber create a fresh
        // subscriber.
        this.cancel(this.getAndSwapKeepAliveSubscriber((Function0) NullKeepAliveSubscriberSupplier.INSTANCE));
        this.cancel(worker);
    }

    private final long calcDelay() {
        return delayMs >= 0 ? delayMs : this.remainingDelay();
    }

    // Delay left from the absolute delay after subtracting the time since the previous scheduling
    private final long remainingDelay() {
        long currentTime = scheduler.now();
        if (previousScheduledTime < 0) {
            previousScheduledTime = currentTime;
        }

        long delay = currentTime - previousScheduledTime;
        previousScheduledTime = currentTime;
        // Example with delayMs -1000: the first call returns 1000, a call 300 ms later returns
        // 700, and a call 1500 ms after that returns 0.
        return Math.max(0L, Math.abs(delayMs) - delay);
    }

    private final void cancel(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }

    private final Scheduler.Worker getAndSwapUnsubscriber(Function0<? extends Scheduler.Worker> supplier) {
        Scheduler.Worker previous;
        synchronized (this) {
            previous = this.getAndSwap(this.unsubscriberRef, supplier);
        }
        return previous;
    }

    private final Subscriber<? super T> getAndSwapKeepAliveSubscriber(Function0<? extends Subscriber<? super T>> supplier) {
        Subscriber<? super T> previous;
        synchronized (this) {
            previous = this.getAndSwap(this.keepAliveSubscriberRef, supplier);
        }
        return previous;
    }

    private final <A> A getAndSwap(AtomicReference<A> reference, Function0<? extends A> supplier) {
        // Callers already hold this monitor; Java monitors are reentrant, so locking again here is
        // allowed, and the supplier runs under the lock.
        synchronized (this) {
            A previous = reference.get();
            reference.set(supplier.invoke());
            return previous;
        }
    }

}
