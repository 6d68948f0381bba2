package com.tellalin.bmap;

import app.device.cnh;
import app.device.con;
import app.device.cuf;
import app.device.cum;

/**
 * Subscribes the dispatcher to the given observable. The subscription it returns is kept by the
 * delegate and ended there.
 */
final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2 extends con implements cnh<cuf<ConnectionStateEvent>, cum> {
    @Override
    public final cum invoke(cuf<ConnectionStateEvent> $receiver) {
        // Uses the shared dispatcher instance, so every subscription sends events to the same
        // singleton handler.
        cum subscription = $receiver.e(LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1.INSTANCE);
        return subscription;
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2() {
        super(1);
    }

    public static final LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2 INSTANCE = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2();
}
