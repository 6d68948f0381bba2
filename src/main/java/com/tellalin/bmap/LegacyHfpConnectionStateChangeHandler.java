/*
 * Singleton that turns HFP connection-state events into EventBus posts. Callers hand it an
 * Observable<ConnectionStateEvent> through setConnectionStateEventObservable, and the static
 * delegate subscribes the dispatcher to that observable. Connected posts HfpConnectedEvent with
 * the whole device, Disconnected posts HfpDisconnectedEvent, and Failed posts nothing. Setting a
 * new observable drops the old subscription first, and setting null stops delivery.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.event.bmap_internal.HfpConnectedEvent;
import com.tellalin.bmap.event.bmap_internal.HfpDisconnectedEvent;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;

public final class LegacyHfpConnectionStateChangeHandler {
    public static final LegacyHfpConnectionStateChangeHandler INSTANCE = new LegacyHfpConnectionStateChangeHandler();

    private  LegacyHfpConnectionStateChangeHandler() {
    }

    final void onConnected(BluetoothDevice device) {
        // Unlike the bond handler, the whole BluetoothDevice is passed on rather than just its
        // address.
        EventBus.getDefault().post(new HfpConnectedEvent(device));
    }

    final void onDisconnected(BluetoothDevice device) {
        // The device is ignored because the posted event carries no data.
        EventBus.getDefault().post(new HfpDisconnectedEvent());
    }

    final void onFailed(BluetoothDevice device) {
        // Nothing is done when the HFP connection fails.
    }

    // Carries the annotations of the connectionStateEventObservable property.
    public static void connectionStateEventObservable$annotations() {
    }

    public static final void setConnectionStateEventObservable(Observable<ConnectionStateEvent> observable) {
        // The delegate compares by reference: passing the same instance again keeps the current
        // subscription, while a different one unsubscribes the old and subscribes the new.
        LegacyHfpConnectionStateChangeHandler.connectionStateEventObservable$delegate.setValue(LegacyHfpConnectionStateChangeHandler.INSTANCE, LegacyHfpConnectionStateChangeHandler.$$delegatedProperties[0], observable);
    }

    public static final Observable<ConnectionStateEvent> getConnectionStateEventObservable() {
        // Returns the last value set, or null before any set.
        return LegacyHfpConnectionStateChangeHandler.connectionStateEventObservable$delegate.getValue(LegacyHfpConnectionStateChangeHandler.INSTANCE, LegacyHfpConnectionStateChangeHandler.$$delegatedProperties[0]);
    }

    /**
     * Declared after INSTANCE, so it is already built during class initialization, before any
     * static accessor can run.
     */
    private static final LegacyObservableDelegate<ConnectionStateEvent> connectionStateEventObservable$delegate = new LegacyObservableDelegate<>(LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2.INSTANCE);


    /**
     * Property metadata passed to the delegate's getValue and setValue, which do not read it.
     */
    static final KProperty[] $$delegatedProperties =  {  (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LegacyHfpConnectionStateChangeHandler.class), "connectionStateEventObservable", "getConnectionStateEventObservable()Lrx/Observable;")) };
}
