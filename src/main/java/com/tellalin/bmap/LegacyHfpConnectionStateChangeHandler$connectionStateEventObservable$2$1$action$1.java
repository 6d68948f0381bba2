package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Bound reference to onConnected on the given handler. The reported name and signature must match
 * that method.
 */
final class LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1 extends col implements cnh {

    @Override
    public Object invoke(Object arg) {
        this.invoke((BluetoothDevice)arg);
        // Returns the shared ckj.bZA instance after the void call, as the generic cnh form
        // requires.
        return ckj.bZA;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyHfpConnectionStateChangeHandler) this.receiver).onConnected(p1);
    }

    LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$1(LegacyHfpConnectionStateChangeHandler receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onConnected";
    }

    @Override
    public final cpx getOwner() { return coy.B(LegacyHfpConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onConnected(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
