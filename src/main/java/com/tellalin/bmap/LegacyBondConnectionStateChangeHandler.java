/*
 * Singleton that turns bond connection-state events into EventBus posts. Callers hand it an
 * Observable<ConnectionStateEvent> through setConnectionStateEventObservable, and the static
 * delegate subscribes the dispatcher to that observable. Each event reaches onConnected,
 * onDisconnected or onFailed, which post BondSuccessfulEvent, BondDisconnectedEvent or
 * BondFailedEvent on the default EventBus. Setting a new observable drops the old subscription
 * first, and setting null stops delivery.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.event.bmap_internal.BondDisconnectedEvent;
import com.tellalin.bmap.event.bmap_internal.BondFailedEvent;
import com.tellalin.bmap.event.bmap_internal.BondSuccessfulEvent;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;

public final class LegacyBondConnectionStateChangeHandler {
    public static final LegacyBondConnectionStateChangeHandler INSTANCE = new LegacyBondConnectionStateChangeHandler();

    private  LegacyBondConnectionStateChangeHandler() {
    }

   final void onConnected(BluetoothDevice device) {
    // Only the address string is carried, not the BluetoothDevice itself; a null device throws
    // NullPointerException here.
    EventBus.getDefault().post(new BondSuccessfulEvent(device.getAddress()));
    }

    final void onDisconnected(BluetoothDevice device) {
        // The device is ignored because the posted event carries no data, so subscribers cannot
        // tell which device disconnected.
        EventBus.getDefault().post(new BondDisconnectedEvent());
    }

    final void onFailed(BluetoothDevice device) {
        // As in onConnected, the failure event carries only the device address.
        EventBus.getDefault().post(new BondFailedEvent(device.getAddress()));
    }

    // Carries the annotations of the connectionStateEventObservable property.
    public static void connectionStateEventObservable$annotations() {
    }

    public static final void setConnectionStateEventObservable(Observable<ConnectionStateEvent> observable) {
        // The delegate compares by reference: passing the same instance again keeps the current
        // subscription, while a different one unsubscribes the old and subscribes the new.
        LegacyBondConnectionStateChangeHandler.connectionStateEventObservable$delegate.setValue(LegacyBondConnectionStateChangeHandler.INSTANCE, LegacyBondConnectionStateChangeHandler.$$delegatedProperties[0], observable);
    }

    public static final Observable<ConnectionStateEvent> getConnectionStateEventObservable() {
        // Returns the last value set, or null before any set.
        return LegacyBondConnectionStateChangeHandler.connectionStateEventObservable$delegate.getValue(LegacyBondConnectionStateChangeHandler.INSTANCE, LegacyBondConnectionStateChangeHandler.$$delegatedProperties[0]);
    }

    /**
     * Declared after INSTANCE, so it is already built during class initialization, before any
     * static accessor can run.
     */
    private static final LegacyObservableDelegate<ConnectionStateEvent> connectionStateEventObservable$delegate = new LegacyObservableDelegate<>(LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2.INSTANCE);


    /**
     * Property metadata passed to the delegate's getValue and setValue, which do not read it.
     */
    static final KProperty[] $$delegatedProperties =  {  (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LegacyBondConnectionStateChangeHandler.class), "connectionStateEventObservable", "getConnectionStateEventObservable()Lrx/Observable;")) };
}
