/*
 * Public holder for the scanned device named in a pairing-mode request; unlike its package-private
 * completion counterpart, it can be built from outside this package.
 */
package com.tellalin.bmap.event.external.bluetooth;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

public class RequestPairingModeEvent {

    private final ScannedBoseDevice scannedBoseDevice;

    public RequestPairingModeEvent(final ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    @Override
    public String toString() {
        return "RequestPairingModeEvent{" +
                "scannedBoseDevice=" + scannedBoseDevice +
                '}';
    }
}
