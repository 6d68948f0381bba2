/*
 * Maps device bond-state broadcasts to Connected, Disconnected or Failed events, so a finished
 * bond is reported the same way as a profile connection. getStateChangeEvent reads the current and
 * previous bond states, logs them at VERBOSE and turns only three transitions into events. The
 * base class does the action filtering and the delivery to the observer. registerNew creates,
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

public final class BluetoothBondConnectionReceiver extends BaseBluetoothConnectionReceiver {
    private static final String TAG = BluetoothBondConnectionReceiver.class.getSimpleName();
    public static final BluetoothBondConnectionReceiver.Companion Companion = new BluetoothBondConnectionReceiver.Companion((DefaultConstructorMarker)null);

    @Override
    protected final ConnectionStateEvent getStateChangeEvent(Intent $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$stateChangeEvent");
        // Both extras default to 10 when missing, so an intent with neither reads as (10, 10) and
        // produces no event.
        int currentState = $receiver.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
        int previousState = $receiver.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", 10);
        Object[] args = new Object[]{BluetoothFriendlyStrings.getBondState(currentState), BluetoothFriendlyStrings.getBondState(previousState)};
        BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "BluetoothDevice.ACTION_BOND_STATE_CHANGED {currentState=%s, previousState=%s}", args);
        // A current state of 12 gives Connected whatever the previous state was. A current state
        // of 10 after 12 gives Disconnected.
        if (currentState == 12) {
            return (ConnectionStateEvent)(new ConnectionStateEvent.Connected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver)));
        } else if (currentState == 10 && previousState == 12) {
            return (ConnectionStateEvent)(new ConnectionStateEvent.Disconnected(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver)));
        } else {
            // Only (10, 11) gives Failed; other pairs, such as (11, 10) or (11, 12), return null
            // and are not reported.
            return currentState == 10 && previousState == 11 ? (ConnectionStateEvent)(new ConnectionStateEvent.Failed(BaseBluetoothConnectionReceiverKt.getBtDevice($receiver))) : null;
        }
    }

    public BluetoothBondConnectionReceiver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        // The bond action string drives both the registered IntentFilter and the action check in
        // the base class.
        super("android.bluetooth.device.action.BOND_STATE_CHANGED", requireObserver(connectionStateEventObserver));
    }

    /**
     * Static shortcut to Companion.registerNew, so callers need not go through Companion.
     */
    public static final BluetoothBondConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
        return Companion.registerNew(context, connectionStateEventObserver);
    }

    // Checks the observer before it reaches the superclass constructor.
    private static Observer<ConnectionStateEvent> requireObserver(Observer<ConnectionStateEvent> connectionStateEventObserver) {
        Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
        return connectionStateEventObserver;
    }

    public static final class Companion {

        public final BluetoothBondConnectionReceiver registerNew(Context context, Observer<ConnectionStateEvent> connectionStateEventObserver) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(connectionStateEventObserver, "connectionStateEventObserver");
            // The constructor checks the observer before registration happens, so a null observer
            // throws without leaving a registered receiver behind.
            BluetoothBondConnectionReceiver receiver = new BluetoothBondConnectionReceiver(connectionStateEventObserver);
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
