/*
 * Checked exception whose message holds the Bluetooth address of the device whose bond did not
 * succeed.
 */
package com.tellalin.bmap.service.exceptions;

/** Bonding with the device at this address failed. */
public class SppBondFailedException extends Exception {
    public SppBondFailedException(String bluetoothDeviceAddress) {
        super("Bond failed for " + bluetoothDeviceAddress);
    }
}
