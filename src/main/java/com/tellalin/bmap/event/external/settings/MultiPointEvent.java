/*
 * Reports whether the multipoint setting is supported and whether it is enabled, as two flags
 * fixed at construction and shown by toString.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class MultiPointEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final boolean isSupported;
    private final boolean isEnabled;

    /**
     * The flags are independent: nothing here stops isEnabled being true while isSupported is
     * false.
     */
    public MultiPointEvent(boolean isSupported, boolean isEnabled) {
        this.isSupported = isSupported;
        this.isEnabled = isEnabled;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toString() {
        return "MultiPointEvent{" +
                "isSupported=" + isSupported +
                ", isEnabled=" + isEnabled +
                '}';
    }
}
