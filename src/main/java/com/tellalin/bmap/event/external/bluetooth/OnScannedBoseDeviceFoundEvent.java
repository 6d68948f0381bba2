/*
 * Package-private holder for a found scanned device, so only code in this bluetooth event package
 * can create or read it; the device reference is fixed at construction.
 */
package com.tellalin.bmap.event.external.bluetooth;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

class OnScannedBoseDeviceFoundEvent {

    private final ScannedBoseDevice scannedBoseDevice;

    public OnScannedBoseDeviceFoundEvent(final ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    @Override
    public String toString() {
        return "OnScannedBoseDeviceFoundEvent{" +
                "scannedBoseDevice=" + scannedBoseDevice +
                '}';
    }
}
