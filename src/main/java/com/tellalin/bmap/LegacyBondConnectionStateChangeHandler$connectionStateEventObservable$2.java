/*
 * Function handed to the bond delegate: given a new observable, it subscribes the shared
 * dispatcher action and returns the Subscription, which the delegate keeps so it can unsubscribe
 * when the observable is replaced.
 */
package com.tellalin.bmap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.Subscription;

final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2 extends Lambda<Subscription> implements Function1<Observable<ConnectionStateEvent>, Subscription> {
    @Override
    public final Subscription invoke(Observable<ConnectionStateEvent> $receiver) {
        // Only onNext is handled here; with this single-action overload, RxJava 1 raises
        // OnErrorNotImplementedException if the stream emits an error.
        Subscription subscription = $receiver.subscribe(LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1.INSTANCE);
        return subscription;
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2() {
        super(1);
    }

    public static final LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2 INSTANCE = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2();
}
