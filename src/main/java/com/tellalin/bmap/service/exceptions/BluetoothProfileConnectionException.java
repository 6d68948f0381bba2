/*
 * Checked exception raised with the int id of a Bluetooth profile that did not end up connected;
 * the id is kept only in the message.
 */
package com.tellalin.bmap.service.exceptions;

/** A Bluetooth profile (A2DP, HEADSET, ...) reported a state other than connected. */
public class BluetoothProfileConnectionException extends Exception {
    public BluetoothProfileConnectionException(int profileId) {
        super("Bluetooth profile connection failed, profile " + profileId);
    }
}
