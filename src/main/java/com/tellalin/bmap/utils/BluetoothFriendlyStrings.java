/*
 * Maps Android bond states and profile connection states to their constant names for log output.
 * Any other int becomes UNKNOWN(n) and keeps its number, so unexpected values stay visible instead
 * of throwing.
 */
package com.tellalin.bmap.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

/**
 * Readable names of Bluetooth state ints, for logs.
 */
public final class BluetoothFriendlyStrings {

    private BluetoothFriendlyStrings() {
    }

    public static String getBondState(int bondState) {
        // Only the three BluetoothDevice bond constants get names; for example -1 gives
        // UNKNOWN(-1).
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                return "BOND_NONE";
            case BluetoothDevice.BOND_BONDING:
                return "BOND_BONDING";
            case BluetoothDevice.BOND_BONDED:
                return "BOND_BONDED";
            default:
                return "UNKNOWN(" + bondState + ")";
        }
    }

    public static String getProfileConnectionState(int connectionState) {
        // Covers the four BluetoothProfile connection states; any other value, such as -1, falls
        // through to UNKNOWN with the number.
        switch (connectionState) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            default:
                return "UNKNOWN(" + connectionState + ")";
        }
    }
}
