/*
 * Final, immutable event carrying one version string, stored as given and returned unchanged; it
 * is typed as both a private and a public BMAP event.
 */
package com.tellalin.bmap.event.external.control;

import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public final class ControlVersionEvent implements PrivateBmapEvent, PublicBmapEvent {

    private final String version;

    public ControlVersionEvent(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }
}
