package com.tellalin.bmap.ble;

import com.tellalin.bmap.interfaces.informational.BmapEvent;

/**
 * Wraps a BmapEvent together with the mac address of the device it belongs to.
 */
public class BmapBleEvent implements BmapEvent {

    /** BmapEvent for specific device. */
    final BmapEvent wrappedEvent;

    /** Device Mac Address. */
    public final String macAddress;

    /**
     * @param macAddress Device Mac Address.
     * @param wrappedEvent Actual BmapEvent for specific device.
     */
    public BmapBleEvent(String macAddress, BmapEvent wrappedEvent) {
        // macAddress may be null; no check is made here.
        this.macAddress = macAddress;
        this.wrappedEvent = wrappedEvent;
    }

    public BmapEvent getWrappedEvent() {
        return wrappedEvent;
    }

}
