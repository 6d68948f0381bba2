package com.tellalin.bmap.utils;

import java.util.ArrayList;
import java.util.List;

import app.device.ckj;
import app.device.cku;
import app.device.cng;
import app.device.col;
import app.device.com_2;
import app.device.coy;
import app.device.cpx;
import app.device.cuf;
import app.device.cui;
import app.device.cul;
import app.device.cuz;
import app.device.dbx;
import app.device.dcs;

/**
 * Fails a subscription with the supplied error when too many subscriptions happened within the given period.
 */
public final class PreventTooFrequentSubscriptionsTransformer<T> implements cuf.c<T, T> {
    /**
     * Clock source, so tests can supply a virtual time.
     */
    private final cui scheduler;
    private final long tooFrequentPeriodMs;
    private final int tooFrequentCount;
    private final cng<Throwable> getError;

    /**
     * To prevent too many subscriptions in a short time.
     */
    private final List<Long> lastSubscriptionTimestamps;

    public PreventTooFrequentSubscriptionsTransformer(cui scheduler,
                                                      long tooFrequentPeriodMs,
                                                      int tooFrequentCount,
                                                      cng<? extends Throwable> getError) {
        com_2.e(scheduler, "scheduler");
        com_2.e(getError, "getError");
        this.scheduler = scheduler;
        this.tooFrequentPeriodMs = tooFrequentPeriodMs;
        this.tooFrequentCount = tooFrequentCount;
        final cng<? extends Throwable> getError1 = getError;
        this.getError = (cng<Throwable>) getError1;

        // Holds at most tooFrequentCount+1 timestamps, oldest first. The list object also serves
        // as the lock.
        lastSubscriptionTimestamps = new ArrayList<>(tooFrequentCount + 1);
    }

    @Override
    public cuf<T> call(final cuf<T> source) {
        com_2.e(source, "source");

        return checkForTooFrequentSubscriptions(source);
    }

    private cuf<T> checkForTooFrequentSubscriptions(final cuf<T> source) {
        // the frequency check runs on each subscription to the returned observable
        cuf<T> observable = cuf.b((cuf.a) new cuf.a() {
            @Override
            public final void call(Object subscriber) {
                this.call((cul) subscriber);
            }

            public final void call(cul downStreamSubscriber) {
                com_2.d(downStreamSubscriber, "downStreamSubscriber");
                checkIfSubscriptionTooFrequent(downStreamSubscriber,
                        (cuf) source);
            }
        });

        com_2.d(observable, "Observable.unsafeCreate \u2026requent(source)\n        }");
        return observable;
    }

    private void checkIfSubscriptionTooFrequent(cul<? super T> downStreamSubscriber, cuf<T> source) {
        // Time is read once, so the check and the stored timestamp agree.
        final long now = scheduler.wu();
        if (isTooFrequent(now)) {
            downStreamSubscriber.onError(getError.invoke());
        } else {
            // On unsubscribe the oldest timestamp is dropped once the list exceeds the count,
            // which bounds the window.
            Action0Adapter action0 = new Action0Adapter((new CleanUpTimestampsFunction(this)));
            cuz cleanUpAction = (cuz) action0;
            downStreamSubscriber.add(dcs.l(cleanUpAction));
            source.a(dbx.b(downStreamSubscriber));
            // The timestamp is recorded after subscribing upstream. A synchronous source finishing
            // early can trigger cleanup before this add.
            addTimestamp(now);
        }
    }

    private void addTimestamp(long now) {
        List lock = this.lastSubscriptionTimestamps;
        synchronized (lock) {
            this.lastSubscriptionTimestamps.add(now);
        }
    }

    private void cleanUpTimestamps() {
        List lock = this.lastSubscriptionTimestamps;
        synchronized (lock) {
            // Trims only one entry per unsubscribe, and only when more than tooFrequentCount are
            // stored.
            if (this.lastSubscriptionTimestamps.size() > this.tooFrequentCount) {
                this.lastSubscriptionTimestamps.remove(0);
            }
            ckj unit = ckj.bZA;
        }
    }

    private boolean isTooFrequent(long now) {
        boolean result;
        final List<Long> receiver = this.lastSubscriptionTimestamps;
        result = false;

        synchronized (receiver) {
            // Too frequent when at least tooFrequentCount entries exist and the first one, which
            // is index 0 after trimming, is newer than the period. Example: count 3 and period
            // 1000, with stamps at 0, 100 and 200 and now at 900, gives an error.
            result = this.lastSubscriptionTimestamps.size() >= this.tooFrequentCount
                    && now - ((Number) cku.B(this.lastSubscriptionTimestamps)).longValue() < this.tooFrequentPeriodMs;
        }

        return result;
    }


    /**
     * Adapts cleanUpTimestamps into a no-argument function for Action0Adapter. The name and
     * signature are reflection metadata.
     */
    private final class CleanUpTimestampsFunction extends col implements cng {
        @Override
        public final Object invoke() {
            this.invokeCleanUp();
            return ckj.bZA;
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

        public final cpx getOwner() {
            return coy.B(PreventTooFrequentSubscriptionsTransformer.class);
        }

        public final String getSignature() {
            return "cleanUpTimestamps()V";
        }
    }
}
