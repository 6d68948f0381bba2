/*
 * Immutable event carrying a firmware version string fixed at construction; nothing here checks
 * it, so it may be null.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;

/** The product's current firmware version. */
public class FirmwareVersionEvent extends BaseExternalEvent {
    private final String firmwareVersion;

    public FirmwareVersionEvent(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
