/*
 * Exposes bond-state-changed broadcasts as an Observable<Intent>. Each subscription registers its
 * own receiver and unregisters it when that subscription is cancelled, and intents are buffered if
 * the subscriber falls behind.
 */
package com.tellalin.bmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Emitter;
import rx.Observable;

public class RxBondStateReceiver {
    private final Context context;

    public RxBondStateReceiver(Context context) {
        this.context = context;
    }

    public Observable<Intent> getIntentObservable() {
        Context context = this.context;
        return Observable.create((emitter) -> {
            BroadcastReceiver receiver = new RxBondStateReceiver$1(this, emitter);
            // Cancellation is set before registering, so an unsubscribe always finds the receiver
            // to remove.
            emitter.setCancellation(() -> {
                context.unregisterReceiver(receiver);
            });
            // The filter matches only BluetoothDevice.ACTION_BOND_STATE_CHANGED broadcasts.
            context.registerReceiver(receiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
        }, Emitter.BackpressureMode.BUFFER);
    }
}
