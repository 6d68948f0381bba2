package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Bound reference to onDisconnected on the given handler. The name and signature below have to
 * stay in step with that method.
 */
final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2 extends col implements cnh {

    @Override
    public Object invoke(Object arg) {
        this.invoke((BluetoothDevice)arg);
        // The generic entry casts its argument to BluetoothDevice, so a value of another type
        // throws ClassCastException.
        return ckj.bZA;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyBondConnectionStateChangeHandler) this.receiver).onDisconnected(p1);
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2(LegacyBondConnectionStateChangeHandler receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onDisconnected";
    }

    @Override
    public final cpx getOwner() { return coy.B(LegacyBondConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onDisconnected(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
