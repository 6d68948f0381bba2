package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Bound reference to onDisconnected on the given handler. The name and signature must stay equal
 * to that method's.
 */
final class LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2 extends col implements cnh {

    @Override
    public Object invoke(Object arg) {
        this.invoke((BluetoothDevice)arg);
        // A non-BluetoothDevice argument fails the cast with ClassCastException before the handler
        // runs.
        return ckj.bZA;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyHfpConnectionStateChangeHandler) this.receiver).onDisconnected(p1);
    }

    LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$2(LegacyHfpConnectionStateChangeHandler receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onDisconnected";
    }

    @Override
    public final cpx getOwner() { return coy.B(LegacyHfpConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onDisconnected(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
