package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Bound reference to onConnected on the given handler. The name and signature strings must match
 * that method.
 */
final class LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1 extends col implements cnh {

    @Override
    public Object invoke(Object arg) {
        this.invoke((BluetoothDevice)arg);
        // The return value is the shared ckj.bZA instance, so callers through the generic cnh
        // interface get back a constant.
        return ckj.bZA;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyBondConnectionStateChangeHandler) this.receiver).onConnected(p1);
    }

    LegacyBondConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyBondConnectionStateChangeHandler receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onConnected";
    }

    @Override
    public final cpx getOwner() { return coy.B(LegacyBondConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onConnected(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
