package com.tellalin.bmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.device.cud;
import app.device.cuf;

public class RxBondStateReceiver {
    private final Context context;

    public RxBondStateReceiver(Context context) {
        this.context = context;
    }

    /**
     * Every subscriber gets its own receiver, registered when it subscribes and unregistered when
     * it unsubscribes.
     */
    public cuf<Intent> getIntentObservable() {
        Context context = this.context;
        return cuf.a((emitter) -> {
            BroadcastReceiver receiver = new RxBondStateReceiver$1(this, emitter);
            // The cancel action is set before registration, so the receiver is unregistered even
            // if the subscriber leaves early.
            emitter.a(() -> {
                context.unregisterReceiver(receiver);
            });
            // Only intents with the bond-state-changed action reach this receiver.
            context.registerReceiver(receiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
        }, cud.a.cgD);
    }
}
