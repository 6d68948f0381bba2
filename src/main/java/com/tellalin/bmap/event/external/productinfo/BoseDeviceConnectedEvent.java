package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * A base modal event meant to give basic information
 * about the Bose device that has just connected.
 */
public class BoseDeviceConnectedEvent extends BaseExternalEvent implements PublicBmapEvent {

    /**
     * Held as passed in. The constructor does not copy it or check it for null.
     */
    private final ConnectedBoseDevice connectedBoseDevice;

    /**
     * Holds the device as passed in, with no copy or null check.
     */
    public BoseDeviceConnectedEvent(ConnectedBoseDevice connectedBoseDevice) {
        this.connectedBoseDevice = connectedBoseDevice;
    }

    public ConnectedBoseDevice getConnectedBoseDevice() {
        return connectedBoseDevice;
    }

    @Override
    public String toString() {
        return "BoseDeviceConnectedEvent{" +
                "connectedBoseDevice=" + connectedBoseDevice +
                '}';
    }
}
