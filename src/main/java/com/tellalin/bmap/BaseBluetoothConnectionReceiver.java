/*
 * Turns system broadcasts for one intent action into ConnectionStateEvent values pushed to an rx
 * Observer. Subclasses supply the action string and the mapping from an Intent to an event.
 * onReceive filters each broadcast by that action, asks the subclass for an event and forwards
 * only non-null results through onNext. The Companion registers a receiver with an IntentFilter
 * built from the same action, so the action is checked both by the system and again in
 * handleStateChangeEvent.
 */
package com.tellalin.bmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rx.Observer;

public abstract class BaseBluetoothConnectionReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    private final String intentAction;
    private final Observer<ConnectionStateEvent> connectionStateEventObserver;

    /**
     * Returning null marks a transition that should not be reported; such results are dropped
     * before they reach the observer.
     */
    protected abstract ConnectionStateEvent getStateChangeEvent(Intent intent);

    protected BaseBluetoothConnectionReceiver(String intentAction, Observer<ConnectionStateEvent> connectionStateEventObserver) {
        super();
        Intrinsics.checkParameterIsNotNull(intentAction, "intentAction");
        Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
        this.intentAction = intentAction;
        this.connectionStateEventObserver = connectionStateEventObserver;
    }

    /**
     * Final so that subclasses cannot skip the action check; the context is null-checked but
     * otherwise unused.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        this.handleStateChangeEvent(intent);
    }

    private final void handleStateChangeEvent(Intent intent) {
        // areEqual tolerates null, so an intent with no action fails the match instead of
        // throwing.
        if (Intrinsics.areEqual(this.intentAction, intent.getAction())) {
            ConnectionStateEvent stateChangeEvent = this.getStateChangeEvent(intent);
            if (stateChangeEvent != null) {
                this.connectionStateEventObserver.onNext(stateChangeEvent);
            }
        }

    }

    public static final class Companion {
        public final void register$library_release(Context context, BaseBluetoothConnectionReceiver receiver) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(receiver, "receiver");
            // No Handler is passed, so onReceive and therefore the observer's onNext run on the
            // main thread.
            context.registerReceiver((android.content.BroadcastReceiver)receiver, new IntentFilter(receiver.intentAction));
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
