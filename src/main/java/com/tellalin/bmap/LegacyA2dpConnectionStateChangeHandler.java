/*
 * Singleton that republishes A2DP connect and disconnect events as two streams of BluetoothDevice.
 * An observable of ConnectionStateEvent is stored with setConnectionStateEventObservable and read
 * back with its getter, both through a LegacyObservableDelegate built with the $2 function. When
 * that function is applied to an observable, it subscribes a dispatcher that sends events to
 * onConnected or onDisconnected. Those methods push the device into one of two PublishSubjects,
 * which consumers reach through their getters.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import rx.subjects.PublishSubject;
import kotlin.jvm.internal.Reflection;

public final class LegacyA2dpConnectionStateChangeHandler {
    /**
     * Property metadata passed as the second argument to the delegate's getValue and setValue.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LegacyA2dpConnectionStateChangeHandler.class), "connectionStateEventObservable", "getConnectionStateEventObservable()Lrx/Observable;"))};

    private static final LegacyObservableDelegate connectionStateEventObservable$delegate = new LegacyObservableDelegate((Function1)LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2.INSTANCE);
    public static final LegacyA2dpConnectionStateChangeHandler INSTANCE = new LegacyA2dpConnectionStateChangeHandler();

    public static void connectionStateEventObservable$annotations() {
    }

    public static final Observable<ConnectionStateEvent> getConnectionStateEventObservable() {
        return (Observable<ConnectionStateEvent>)connectionStateEventObservable$delegate.getValue(INSTANCE, $$delegatedProperties[0]);
    }

    public static final void setConnectionStateEventObservable(Observable<ConnectionStateEvent> observable) {
        connectionStateEventObservable$delegate.setValue(INSTANCE, $$delegatedProperties[0], observable);
    }

    /**
     * A PublishSubject emits only to current subscribers, so a device published before someone
     * subscribes is not replayed to them.
     */
    private static final PublishSubject<BluetoothDevice> connectedA2dpDevicePublishSubject;

    public static void connectedA2dpDevicePublishSubject$annotations() {
    }

    public static final PublishSubject<BluetoothDevice> getConnectedA2dpDevicePublishSubject() {
        return connectedA2dpDevicePublishSubject;
    }

    private static final PublishSubject<BluetoothDevice> disconnectedA2dpDevicePublishSubject;

    public static void disconnectedA2dpDevicePublishSubject$annotations() {
    }

    public static final PublishSubject<BluetoothDevice> getDisconnectedA2dpDevicePublishSubject() {
        return disconnectedA2dpDevicePublishSubject;
    }

    final void onConnected(BluetoothDevice device) {
        // Subscribers are called synchronously from onNext, on whatever thread the source
        // observable emits on.
        connectedA2dpDevicePublishSubject.onNext(device);
    }

    final void onDisconnected(BluetoothDevice device) {
        disconnectedA2dpDevicePublishSubject.onNext(device);
    }

    final void onFailed(BluetoothDevice device) {
    }

    private LegacyA2dpConnectionStateChangeHandler() {
        super();
    }

    static {
        // Static initialization runs in textual order, so both subjects are assigned only after
        // INSTANCE and the delegate have been created.
        PublishSubject<BluetoothDevice> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        connectedA2dpDevicePublishSubject = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        disconnectedA2dpDevicePublishSubject = subject;
    }
}
