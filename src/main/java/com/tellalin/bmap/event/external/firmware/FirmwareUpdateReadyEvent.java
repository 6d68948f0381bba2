/*
 * Event carrying release notes in a public final field, readable directly with no getter.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class FirmwareUpdateReadyEvent extends BaseExternalEvent implements PrivateBmapEvent, PublicBmapEvent {

    public final String releaseNotes;

    /**
     * Delegates with empty notes, so this constructor never leaves the field null; the other
     * constructor stores whatever it is given.
     */
    public FirmwareUpdateReadyEvent() {
        this("");
    }

    public FirmwareUpdateReadyEvent(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }
}
