/*
 * Public event wrapping one BMAP packet error code, stored unchanged at construction and shown by
 * toString.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.BmapPacket;

public class FirmwareUpdateUserRecoverableError extends BaseExternalEvent implements PublicBmapEvent {
    private final BmapPacket.ERROR error;

    /**
     * The error is not checked, so a null is kept and prints as null.
     */
    public FirmwareUpdateUserRecoverableError(BmapPacket.ERROR error) {
        this.error = error;
    }

    public BmapPacket.ERROR getError() {
        return error;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateUserRecoverableError{" +
                "error=" + error +
                '}';
    }
}
