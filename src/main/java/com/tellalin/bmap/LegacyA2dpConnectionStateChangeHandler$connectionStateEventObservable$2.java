package com.tellalin.bmap;

import app.device.Action1;
import app.device.Function1;
import app.device.Intrinsics;
import app.device.Lambda;
import app.device.Observable;
import app.device.Subscription;

/**
 * Subscribes the routing action to an observable. The delegate keeps the returned Subscription.
 */
final class LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2 extends Lambda implements Function1<Observable<ConnectionStateEvent>, Subscription> {
    public static final LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2 INSTANCE = new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2();

    @Override
    public final Subscription invoke(Observable<ConnectionStateEvent> $receiver) {
        Intrinsics.e($receiver, "$receiver");
        // No error handler is given, so an error from the source is not handled here.
        Subscription subscription = $receiver.subscribe((Action1)LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1.INSTANCE);
        Intrinsics.d(subscription, "subscribe {\n            \u2026tion(it.device)\n        }");
        return subscription;
    }

    LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2() {
        super(1);
    }
}
