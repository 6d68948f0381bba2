package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Bound reference to onFailed on the given handler. Calling it posts nothing, because onFailed is
 * empty.
 */
final class LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$3 extends col implements cnh {

    @Override
    public Object invoke(Object arg) {
        this.invoke((BluetoothDevice)arg);
        // Always returns ckj.bZA, because the typed invoke has no result.
        return ckj.bZA;
    }

    public final void invoke(BluetoothDevice p1) {
        ((LegacyHfpConnectionStateChangeHandler) this.receiver).onFailed(p1);
    }

    LegacyHfpConnectionStateChangeHandler$connectionStateEventObservable$2$1$action$3(LegacyHfpConnectionStateChangeHandler receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onFailed";
    }

    @Override
    public final cpx getOwner() { return coy.B(LegacyHfpConnectionStateChangeHandler.class); }

    @Override
    public final String getSignature() {
        return "onFailed(Landroid/bluetooth/BluetoothDevice;)V";
    }
}
