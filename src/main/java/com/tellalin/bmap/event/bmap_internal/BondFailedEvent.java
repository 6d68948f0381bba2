package com.tellalin.bmap.event.bmap_internal;

/**
 * Carries the address of the device whose bond request failed.
 */
@SuppressWarnings("WeakerAccess")
public class BondFailedEvent {

    /**
     * Set once in the constructor and never changed.
     */
    private final String bluetoothDeviceAddress;

    public BondFailedEvent(String bluetoothDeviceAddress) {
        this.bluetoothDeviceAddress = bluetoothDeviceAddress;
    }

    public String getBluetoothDeviceAddress() {
        return bluetoothDeviceAddress;
    }
}
