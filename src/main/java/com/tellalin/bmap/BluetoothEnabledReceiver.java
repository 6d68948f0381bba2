/*
 * BroadcastReceiver that turns Bluetooth adapter state broadcasts into booleans on a shared relay.
 * It acts only on ACTION_STATE_CHANGED, and any other action received is ignored.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellalin.bmap.model.BluetoothLocationEnabledHolder;

/**
 * Pushes the adapter's on/off state into BluetoothLocationEnabledHolder when it settles; the
 * turning-on/turning-off states are skipped.
 */
public class BluetoothEnabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // Defaulting to ERROR means a broadcast without the extra matches neither ON nor OFF
            // and publishes nothing.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                // Publishes true for STATE_ON and false for STATE_OFF; the relay sees only settled
                // states.
                BluetoothLocationEnabledHolder.getBluetoothEnabledBehaviorRelay().accept(state == BluetoothAdapter.STATE_ON);
            }
        }
    }
}
