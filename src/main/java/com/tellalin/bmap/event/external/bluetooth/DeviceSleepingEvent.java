/*
 * Immutable holder for the scanned device reported as sleeping; it implements no event interface,
 * so it travels as a plain object whose class alone identifies it.
 */
package com.tellalin.bmap.event.external.bluetooth;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

public class DeviceSleepingEvent {

    private final ScannedBoseDevice scannedBoseDevice;

    public DeviceSleepingEvent(final ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    @Override
    public String toString() {
        return "DeviceSleepingEvent{" +
                "scannedBoseDevice=" + scannedBoseDevice +
                '}';
    }
}
