/*
 * Package-private holder for the scanned device whose pairing-mode request completed; its final
 * device field is set by the constructor and read back through one getter.
 */
package com.tellalin.bmap.event.external.bluetooth;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

class RequestPairingModeCompleteEvent {

    private final ScannedBoseDevice scannedBoseDevice;

    public RequestPairingModeCompleteEvent(ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    @Override
    public String toString() {
        return "RequestPairingModeCompleteEvent{" +
                "scannedBoseDevice=" + scannedBoseDevice +
                '}';
    }

}
