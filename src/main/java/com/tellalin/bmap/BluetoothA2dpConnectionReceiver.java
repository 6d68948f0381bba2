/*
 * Maps A2DP connection-state broadcasts to Connected, Disconnected or Failed events for the
 * observer passed in at construction. getStateChangeEvent reads the current and previous state
 * extras, logs them at VERBOSE and keeps only the transitions it recognises. The base class does
 * the action filtering and the delivery to the observer. registerNew builds a receiver, registers
 * it with the context and returns it in one step.
 */
package com.tellalin.bmap;

import android.content.Context;
import android.content.Intent;

import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.utils.BluetoothFriendlyStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rx.Observer;

public final class BluetoothA2dpConnectionReceiver extends BaseBluetoothConnectionReceiver {
    private static final String TAG = BluetoothA2dpConnectionReceiver.class.getSimpleName();
    public static final BluetoothA2dpConnectionReceiver.Companion Companion = new BluetoothA2dpConnectionReceiver.Companion((DefaultConstructorMarker)null);

    @Override
    protected final ConnectionStateEvent getStateChangeEvent(Intent $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$stateChangeEvent");
        // Both extras default to 0 when missing, so an intent with neither reads as (0, 0) and
        // yields no event.
        int currentState = $receiver.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
        int previousState = $receiver.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", 0);
        Object[] args = new Object[]{BluetoothFriendlyStrings.getProfileConnectionState(currentState), BluetoothFriendlyStrings.getProfileConnectionState(previousState)};
        BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED {currentState=%s, previousState=%s}", args);
        // A current state of 2 gives Connected whatever the previous state was.
        if (currentState == 2) {
            return (ConnectionStateEvent)(new ConnectionStateEvent.Connected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver)));
        } else {
            // Traced cases: (current 0, previous 2) and (3, 2) give Disconnected, (0, 1) gives
            // Failed, and any other pair, such as (1, 0) or (0, 3), returns null. Every event
            // reads the device extra, which must be present.
            return ((currentState != 0 || previousState != 2) && (currentState != 3 || previousState != 2) ? (currentState == 0 && previousState == 1 ? (ConnectionStateEvent)(new ConnectionStateEvent.Failed(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver))) : null) : (ConnectionStateEvent)(new ConnectionStateEvent.Disconnected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver))));
        }
    }

    public BluetoothA2dpConnectionReceiver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        // This action literal is what both the registered IntentFilter and the per-intent check in
        // the base class compare against.
        super("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED", requireObserver(connectionStateEventObserver));
    }

    /**
     * Static shortcut to Companion.registerNew, so callers need not go through Companion.
     */
    public static final BluetoothA2dpConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
        return Companion.registerNew(context, connectionStateEventObserver);
    }

    // Checks the observer before it reaches the superclass constructor.
    private static Observer<ConnectionStateEvent> requireObserver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
        return connectionStateEventObserver;
    }

    public static final class Companion {

        public final BluetoothA2dpConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
            // The constructor checks the observer before registration happens, so a null observer
            // throws without leaving a registered receiver behind.
            BluetoothA2dpConnectionReceiver receiver = new BluetoothA2dpConnectionReceiver(connectionStateEventObserver);
            BaseBluetoothConnectionReceiver.Companion.register$library_release(context, (BaseBluetoothConnectionReceiver)receiver);
            return receiver;
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
