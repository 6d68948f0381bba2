/*
 * Bound function reference that lets the event dispatcher call the bond handler's onConnected
 * through the plain Function1 interface; the name, owner and signature members describe that
 * target method for Kotlin reflection.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1 extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object arg) {
        // The cast rejects any argument that is not a BluetoothDevice with ClassCastException, and
        // Unit stands in for the void result.
        this.invoke((BluetoothDevice)arg);
        return Unit.INSTANCE;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyBondConnectionStateChangeHandler) this.receiver).onConnected(p1);
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyBondConnectionStateChangeHandler receiver) {
        // Arity is 1 and the handler instance is the receiver, which invoke casts back before
        // making the call.
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onConnected";
    }

    @Override
    public final KDeclarationContainer getOwner() { return Reflection.getOrCreateKotlinClass(LegacyBondConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onConnected(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
