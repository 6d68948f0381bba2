/*
 * Wraps a source observable so that each subscription first checks how many earlier accepted
 * subscriptions fall within the recent period. When there are too many, it fails the subscriber
 * with the error built by getError instead of subscribing. Accepted subscriptions record their
 * scheduler time in a list that is guarded by synchronizing on the list itself and capped at
 * tooFrequentCount + 1 entries. Each accepted subscriber also carries a cleanup that drops the
 * oldest timestamp when it unsubscribes, but only while more than tooFrequentCount timestamps
 * remain.
 */
package com.tellalin.bmap.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.observers.Subscribers;
import rx.subscriptions.Subscriptions;

/**
 * Fails a subscription with the supplied error when too many subscriptions happened within the given period.
 */
public final class PreventTooFrequentSubscriptionsTransformer<T> implements Observable.Transformer<T, T> {
    /**
     * Used only as a clock through now(); no work is scheduled on it here.
     */
    private final Scheduler scheduler;
    private final long tooFrequentPeriodMs;
    private final int tooFrequentCount;
    /**
     * Invoked once per rejected subscription, so each rejected subscriber gets whatever Throwable
     * this returns.
     */
    private final Function0<Throwable> getError;

    /**
     * To prevent too many subscriptions in a short time.
     */
    private final List<Long> lastSubscriptionTimestamps;

    public PreventTooFrequentSubscriptionsTransformer(Scheduler scheduler,
                                                      long tooFrequentPeriodMs,
                                                      int tooFrequentCount,
                                                      Function0<? extends Throwable> getError) {
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
        Intrinsics.checkParameterIsNotNull(getError, "getError");
        this.scheduler = scheduler;
        this.tooFrequentPeriodMs = tooFrequentPeriodMs;
        this.tooFrequentCount = tooFrequentCount;
        final Function0<? extends Throwable> getError1 = getError;
        this.getError = (Function0<Throwable>) getError1;

        // The initial capacity matches the tooFrequentCount + 1 cap that addTimestamp enforces.
        lastSubscriptionTimestamps = new ArrayList<>(tooFrequentCount + 1);
    }

    @Override
    public Observable<T> call(final Observable<T> source) {
        Intrinsics.checkParameterIsNotNull(source, "source");

        return checkForTooFrequentSubscriptions(source);
    }

    private Observable<T> checkForTooFrequentSubscriptions(final Observable<T> source) {
        // the frequency check runs on each subscription to the returned observable
        Observable<T> observable = Observable.unsafeCreate((Observable.OnSubscribe) new Observable.OnSubscribe() {
            @Override
            public final void call(Object subscriber) {
                // Bridges the untyped OnSubscribe call to the typed overload below.
                this.call((Subscriber) subscriber);
            }

            public final void call(Subscriber downStreamSubscriber) {
                Intrinsics.checkExpressionValueIsNotNull(downStreamSubscriber, "downStreamSubscriber");
                checkIfSubscriptionTooFrequent(downStreamSubscriber,
                        (Observable) source);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.unsafeCreate \u2026requent(source)\n        }");
        return observable;
    }

    private void checkIfSubscriptionTooFrequent(Subscriber<? super T> downStreamSubscriber, Observable<T> source) {
        // Read once, so the frequency check and the stored timestamp use the same instant.
        final long now = scheduler.now();
        if (isTooFrequent(now)) {
            // A rejected attempt neither subscribes the source nor records a timestamp, so
            // repeated rejections do not extend the blocked window.
            downStreamSubscriber.onError(getError.invoke());
        } else {
            Action0Adapter action0 = new Action0Adapter((new CleanUpTimestampsFunction(this)));
            Action0 cleanUpAction = (Action0) action0;
            // Registering the cleanup on the downstream subscriber ties it to that subscriber's
            // unsubscription.
            downStreamSubscriber.add(Subscriptions.create(cleanUpAction));
            source.unsafeSubscribe(Subscribers.wrap(downStreamSubscriber));
            // Recorded after subscribing, so a source that emits synchronously delivers everything
            // before this subscription is counted.
            addTimestamp(now);
        }
    }

    private void addTimestamp(long now) {
        List lock = this.lastSubscriptionTimestamps;
        synchronized (lock) {
            this.lastSubscriptionTimestamps.add(now);
            // Example: with tooFrequentCount 3, adding a fifth stamp drops the oldest and leaves
            // four.
            while (this.lastSubscriptionTimestamps.size() > this.tooFrequentCount + 1) {
                this.lastSubscriptionTimestamps.remove(0);
            }
        }
    }

    private void cleanUpTimestamps() {
        List lock = this.lastSubscriptionTimestamps;
        synchronized (lock) {
            // Removes at most one entry, always the oldest rather than this subscriber's own
            // stamp. Example: with count 3, four stamps become three, while exactly three stay
            // untouched, so the window still applies.
            if (this.lastSubscriptionTimestamps.size() > this.tooFrequentCount) {
                this.lastSubscriptionTimestamps.remove(0);
            }
        }
    }

    private boolean isTooFrequent(long now) {
        boolean result;
        final List<Long> receiver = this.lastSubscriptionTimestamps;
        result = false;

        synchronized (receiver) {
            // Too frequent when at least tooFrequentCount entries exist and the tooFrequentCount-th
            // most recent one is newer than the period. Example: count 3 and period
            // 1000, with stamps at 0, 100 and 200 and now at 900, gives an error.
            result = this.lastSubscriptionTimestamps.size() >= this.tooFrequentCount
                    && now - ((Number) this.lastSubscriptionTimestamps.get(this.lastSubscriptionTimestamps.size() - this.tooFrequentCount)).longValue() < this.tooFrequentPeriodMs;
        }

        return result;
    }


    /**
     * Function reference whose receiver is the owning transformer; invoke calls cleanUpTimestamps
     * on it, and getName, getOwner and getSignature describe that target.
     */
    private final class CleanUpTimestampsFunction extends FunctionReference implements Function0 {
        @Override
        public final Object invoke() {
            this.invokeCleanUp();
            return Unit.INSTANCE;
        }

        public final void invokeCleanUp() {
            ((PreventTooFrequentSubscriptionsTransformer) this.receiver).cleanUpTimestamps();
        }

        CleanUpTimestampsFunction(PreventTooFrequentSubscriptionsTransformer $outer) {
            super(0, $outer);
        }

        public final String getName() {
            return "cleanUpTimestamps";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(PreventTooFrequentSubscriptionsTransformer.class);
        }

        public final String getSignature() {
            return "cleanUpTimestamps()V";
        }
    }
}
