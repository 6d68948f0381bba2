package com.tellalin.bmap.event.bmap_internal;

/**
 * Carries the address of the device whose bond request succeeded.
 */
@SuppressWarnings("WeakerAccess")
public class BondSuccessfulEvent {

    /**
     * Set once in the constructor and never changed.
     */
    private final String bluetoothDeviceAddress;

    public BondSuccessfulEvent(String bluetoothDeviceAddress) {
        this.bluetoothDeviceAddress = bluetoothDeviceAddress;
    }

    public String getBluetoothDeviceAddress() {
        return bluetoothDeviceAddress;
    }

}
