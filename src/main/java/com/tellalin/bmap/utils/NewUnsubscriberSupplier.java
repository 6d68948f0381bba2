/*
 * Supplies one fixed worker, so that scheduleNewUnsubscriber can install it through
 * getAndSwapUnsubscriber as the new pending unsubscriber.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rx.Scheduler;

final class NewUnsubscriberSupplier extends Lambda<Scheduler.Worker> implements Function0<Scheduler.Worker> {
    final Scheduler.Worker newUnsubscriber;

    NewUnsubscriberSupplier(final Scheduler.Worker newUnsubscriber) {
        // Arity zero matches Function0.
        super(0);
        this.newUnsubscriber = newUnsubscriber;
    }

    @Override
    public final Scheduler.Worker invoke() {
        return this.newUnsubscriber;
    }
}
