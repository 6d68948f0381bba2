/*
 * Holds the Android BluetoothDevice passed at construction and hands back the same reference; it
 * has no other data.
 */
package com.tellalin.bmap.event.bmap_internal;

import android.bluetooth.BluetoothDevice;

public class HfpConnectedEvent {

    private final BluetoothDevice bluetoothDevice;

    public HfpConnectedEvent(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice getBluetoothDevice() { return this.bluetoothDevice; }
}
