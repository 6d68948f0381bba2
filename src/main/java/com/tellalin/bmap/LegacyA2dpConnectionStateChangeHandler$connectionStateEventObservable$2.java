/*
 * Function handed to LegacyObservableDelegate: it subscribes the $2$1 dispatcher to an observable
 * of connection events and returns the resulting Subscription.
 */
package com.tellalin.bmap;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.Subscription;

final class LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2 extends Lambda<Subscription> implements Function1<Observable<ConnectionStateEvent>, Subscription> {
    public static final LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2 INSTANCE = new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2();

    @Override
    public final Subscription invoke(Observable<ConnectionStateEvent> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Only onNext is handled here. In RxJava 1, subscribe(Action1) turns an error from the
        // source into OnErrorNotImplementedException.
        Subscription subscription = $receiver.subscribe((Action1)LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1.INSTANCE);
        // The string is only the message used if subscribe returned null.
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe {\n            \u2026tion(it.device)\n        }");
        return subscription;
    }

    LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2() {
        super(1);
    }
}
