/*
 * BroadcastReceiver that forwards every received Intent to the Rx emitter it was built with; the
 * owning observable's cancellation unregisters it.
 */
package com.tellalin.bmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rx.Emitter;

class RxBondStateReceiver$1 extends BroadcastReceiver {

    RxBondStateReceiver$1(RxBondStateReceiver receiver, Emitter emitter) {
        this.bondStateReceiver = receiver;
        this.intentEmitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The emitter is never completed or errored here, so the stream ends only through
        // cancellation.
        this.intentEmitter.onNext(intent);
    }

    final RxBondStateReceiver bondStateReceiver;
    final Emitter intentEmitter;
}
