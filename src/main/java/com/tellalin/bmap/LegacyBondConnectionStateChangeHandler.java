package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.event.bmap_internal.BondDisconnectedEvent;
import com.tellalin.bmap.event.bmap_internal.BondFailedEvent;
import com.tellalin.bmap.event.bmap_internal.BondSuccessfulEvent;

import app.device.coq;
import app.device.coy;
import app.device.cqb;
import app.device.ctb;
import app.device.cuf;

/**
 * Singleton that turns each connection state event into a bond event posted through ctb.yG().aH.
 * It reacts only after an observable is passed to setConnectionStateEventObservable.
 */
public final class LegacyBondConnectionStateChangeHandler {
    public static final LegacyBondConnectionStateChangeHandler INSTANCE = new LegacyBondConnectionStateChangeHandler();

    private  LegacyBondConnectionStateChangeHandler() {
    }

   final void onConnected(BluetoothDevice device) {
    // Takes the device address, so a null device fails here with a NullPointerException before any
    // event is posted.
    ctb.yG().aH(new BondSuccessfulEvent(device.getAddress()));
    }

    final void onDisconnected(BluetoothDevice device) {
        // The device is ignored. The disconnected event has no address, so a null device is
        // accepted.
        ctb.yG().aH(new BondDisconnectedEvent());
    }

    final void onFailed(BluetoothDevice device) {
        ctb.yG().aH(new BondFailedEvent(device.getAddress()));
    }

    // Carries the annotations of the connectionStateEventObservable property.
    public static void connectionStateEventObservable$annotations() {
    }

    /**
     * Storing the same observable again does nothing. A different one ends the old subscription
     * first, so events are never handled twice. Passing null only ends it.
     */
    public static final void setConnectionStateEventObservable(cuf<ConnectionStateEvent> observable) {
        LegacyBondConnectionStateChangeHandler.connectionStateEventObservable$delegate.setValue(LegacyBondConnectionStateChangeHandler.INSTANCE, LegacyBondConnectionStateChangeHandler.$$delegatedProperties[0], observable);
    }

    public static final cuf<ConnectionStateEvent> getConnectionStateEventObservable() {
        return LegacyBondConnectionStateChangeHandler.connectionStateEventObservable$delegate.getValue(LegacyBondConnectionStateChangeHandler.INSTANCE, LegacyBondConnectionStateChangeHandler.$$delegatedProperties[0]);
    }

    /**
     * Declared after INSTANCE, so the delegate is still null while the singleton's constructor
     * runs.
     */
    private static final LegacyObservableDelegate<ConnectionStateEvent> connectionStateEventObservable$delegate = new LegacyObservableDelegate<>(LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2.INSTANCE);


    static final cqb[] $$delegatedProperties =  {  (cqb)coy.a(new coq(coy.B(LegacyBondConnectionStateChangeHandler.class), "connectionStateEventObservable", "getConnectionStateEventObservable()Lrx/Observable;")) };
}
