/*
 * Reports that connecting to a scanned device timed out, carrying the device and an integer for
 * the profile that timed out; unlike several sibling events it implements BmapEvent.
 */
package com.tellalin.bmap.event.external.bluetooth;

import com.tellalin.bmap.interfaces.informational.BmapEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

public class ConnectionTimeoutEvent implements BmapEvent {

    private final ScannedBoseDevice scannedBoseDevice;
    /**
     * Stored as given; what each integer means is decided by the code that creates the event.
     */
    private final int profileTimedOut;

    public ConnectionTimeoutEvent(ScannedBoseDevice scannedBoseDevice, int profileTimedOut) {
        this.scannedBoseDevice = scannedBoseDevice;
        this.profileTimedOut = profileTimedOut;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    public int getProfileTimedOut() {
        return profileTimedOut;
    }

    @Override
    public String toString() {
        return "ConnectionTimeoutEvent{" +
                "scannedBoseDevice=" + scannedBoseDevice +
                "profileTimedOut=" + profileTimedOut +
                '}';
    }
}
