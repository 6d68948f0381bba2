/*
 * Rx action that routes each ConnectionStateEvent to the matching method of
 * LegacyA2dpConnectionStateChangeHandler.INSTANCE through one of three function references,
 * passing the event's device. It keeps no state, so one shared INSTANCE serves every subscription.
 */
package com.tellalin.bmap;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

final class LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1 implements Action1<ConnectionStateEvent> {
    public static final LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1 INSTANCE = new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1();

    @Override
    public final void call(ConnectionStateEvent it) {
        Function1 action;
        if (it instanceof ConnectionStateEvent.Connected) {
            // A new function reference is created for each event, always bound to the handler
            // singleton.
            action = (Function1)(new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyA2dpConnectionStateChangeHandler.INSTANCE));
        } else if (it instanceof ConnectionStateEvent.Disconnected) {
            action = (Function1)(new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2(LegacyA2dpConnectionStateChangeHandler.INSTANCE));
        } else {
            // Any other subclass, and a null event (instanceof is false for null), throws
            // NoWhenBranchMatchedException.
            if (!(it instanceof ConnectionStateEvent.Failed)) {
                throw new NoWhenBranchMatchedException();
            }

            action = (Function1)(new LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$3(LegacyA2dpConnectionStateChangeHandler.INSTANCE));
        }

        action.invoke(it.getDevice());
    }
}
