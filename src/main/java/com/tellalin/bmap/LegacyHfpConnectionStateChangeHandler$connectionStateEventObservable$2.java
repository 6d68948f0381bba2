package com.tellalin.bmap;

import app.device.cnh;
import app.device.con;
import app.device.cuf;
import app.device.cum;

/**
 * Subscribes the HFP dispatcher. The delegate keeps the subscription it returns and later
 * unsubscribes it.
 */
final class LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2 extends con implements cnh<cuf<ConnectionStateEvent>, cum> {
    @Override
    public final cum invoke(cuf<ConnectionStateEvent> $receiver) {
        // All subscriptions share one dispatcher, so events always reach the singleton handler.
        cum subscription = $receiver.e(LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1.INSTANCE);
        return subscription;
    }

    LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2() {
        super(1);
    }

    public static final LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2 INSTANCE = new LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2();
}
