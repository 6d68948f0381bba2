/*
 * Immutable value holding a device name and a MAC address, both fixed at construction and returned
 * unchanged by the getters; it is typed as both a private and a public BMAP event.
 */
package com.tellalin.bmap.event.external.bluetooth.spp;

import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class DisconnectedEvent implements PrivateBmapEvent, PublicBmapEvent {
    private final String disconnectedDeviceName;
    private final String disconnectedMacAddress;

    /**
     * Neither argument is checked, so a null is stored as given.
     */
    public DisconnectedEvent(String disconnectedDeviceName, String disconnectedMacAddress){
        this.disconnectedDeviceName = disconnectedDeviceName;
        this.disconnectedMacAddress = disconnectedMacAddress;
    }

    public String getDisconnectedDeviceName() {
        return disconnectedDeviceName;
    }

    public String getDisconnectedMacAddress() {
        return disconnectedMacAddress;
    }
}
