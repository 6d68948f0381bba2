/*
 * Public event carrying one hardware revision string, stored as given and shown in single quotes
 * by toString, so any leading or trailing spaces stay visible.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class HardwareRevisionEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final String hardwareRevision;

    /**
     * No check on the argument; a null is kept.
     */
    public HardwareRevisionEvent(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public String toString() {
        return "HardwareRevisionEvent{" +
                "hardwareRevision='" + hardwareRevision + '\'' +
                '}';
    }
}
