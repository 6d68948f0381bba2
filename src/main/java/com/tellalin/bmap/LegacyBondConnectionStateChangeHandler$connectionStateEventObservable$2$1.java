/*
 * Subscriber action that maps each ConnectionStateEvent subtype to one bond handler method and
 * calls it with the event's device: Connected goes to onConnected, Disconnected to onDisconnected
 * and Failed to onFailed. A new function reference bound to the handler singleton is built for
 * every event.
 */
package com.tellalin.bmap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1 implements Action1<ConnectionStateEvent> {
    @Override
    public final void call(ConnectionStateEvent it) {
        // action is left null only when no branch matches, and that path throws before action is
        // used.
        Function1 action = null;
        if(it instanceof ConnectionStateEvent.Connected) {
            action = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyBondConnectionStateChangeHandler.INSTANCE);
        } else if(it instanceof ConnectionStateEvent.Disconnected) {
            action = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2(LegacyBondConnectionStateChangeHandler.INSTANCE);
        } else {
            if(!(it instanceof ConnectionStateEvent.Failed)) {
                // Any subtype other than the three handled ones throws
                // NoWhenBranchMatchedException out of call, into the subscriber.
                throw new NoWhenBranchMatchedException();
            }

            action = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$3(LegacyBondConnectionStateChangeHandler.INSTANCE);
        }

        // Exactly one handler runs per event; getDevice is read for every branch, even
        // Disconnected, whose handler ignores it.
        action.invoke(it.getDevice());
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1() {
    }

    public static final LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1  INSTANCE = new LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1();
}
