/*
 * Function reference bound to a LegacyA2dpConnectionStateChangeHandler that calls its onConnected.
 * The $2$1 dispatcher uses it for Connected events. getName, getOwner and getSignature describe
 * the target method for Kotlin reflection.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1 extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object device) {
        // An argument that is not a BluetoothDevice fails here with ClassCastException. The result
        // is always Unit.
        this.invoke((BluetoothDevice)device);
        return Unit.INSTANCE;
    }

    public final void invoke(BluetoothDevice p1) {
        // A null device throws before the handler is reached. The target is the handler bound as
        // receiver in the constructor.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((LegacyA2dpConnectionStateChangeHandler)this.receiver).onConnected(p1);
    }

    @Override
    public final String getName() {
        return "onConnected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LegacyA2dpConnectionStateChangeHandler.class);
    }

    @Override
    public final String getSignature() {
        return "onConnected(Landroid/bluetooth/BluetoothDevice;)V";
    }

    LegacyA2dpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyA2dpConnectionStateChangeHandler $receiver) {
        // Arity 1; the handler instance is stored as the reference's receiver.
        super(1, $receiver);
    }
}
