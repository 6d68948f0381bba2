/*
 * Maps headset-profile connection-state broadcasts to Connected or Disconnected events for the
 * given observer. getStateChangeEvent reads the current and previous state extras, logs them at
 * VERBOSE and keeps only the transitions it recognises. It has no Failed path, unlike the A2DP
 * receiver. Delivery and action filtering come from the base class, and registerNew creates,
 * registers and returns a receiver.
 */
package com.tellalin.bmap;

import android.content.Context;
import android.content.Intent;

import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.utils.BluetoothFriendlyStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rx.Observer;

public final class BluetoothHfpConnectionReceiver extends BaseBluetoothConnectionReceiver {
    private static final String TAG = BluetoothHfpConnectionReceiver.class.getSimpleName();
    public static final BluetoothHfpConnectionReceiver.Companion Companion = new BluetoothHfpConnectionReceiver.Companion((DefaultConstructorMarker)null);

    @Override
    protected final ConnectionStateEvent getStateChangeEvent(Intent $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$stateChangeEvent");
        // Both extras default to 0 when missing, so an intent with neither reads as (0, 0) and
        // yields no event.
        int currentState = $receiver.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
        int previousState = $receiver.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", 0);
        Object[] args = new Object[]{BluetoothFriendlyStrings.getProfileConnectionState(currentState), BluetoothFriendlyStrings.getProfileConnectionState(previousState)};
        BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED {currentState=%s, previousState=%s}", args);
        // A current state of 2 gives Connected whatever the previous state was.
        if (currentState == 2) {
            return (ConnectionStateEvent)(new ConnectionStateEvent.Connected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver)));
        } else {
            // Only (0, 2) and (3, 2) give Disconnected; every other pair returns null, including
            // (0, 1), which the A2DP receiver reports as Failed.
            return (currentState != 0 || previousState != 2) && (currentState != 3 || previousState != 2) ? null : (ConnectionStateEvent)(new ConnectionStateEvent.Disconnected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver)));
        }
    }

    public BluetoothHfpConnectionReceiver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        // The headset action string drives both the registered IntentFilter and the action check
        // in the base class.
        super("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED", requireObserver(connectionStateEventObserver));
    }

    /**
     * Static shortcut to Companion.registerNew, so callers need not go through Companion.
     */
    public static final BluetoothHfpConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
        return Companion.registerNew(context, connectionStateEventObserver);
    }

    // Checks the observer before it reaches the superclass constructor.
    private static Observer<ConnectionStateEvent> requireObserver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
        return connectionStateEventObserver;
    }

    public static final class Companion {

        public final BluetoothHfpConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
            // The constructor checks the observer before registration happens, so a null observer
            // throws without leaving a registered receiver behind.
            BluetoothHfpConnectionReceiver receiver = new BluetoothHfpConnectionReceiver(connectionStateEventObserver);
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
