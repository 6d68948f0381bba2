/*
 * Public event that parses the given version string into a Version once, in the constructor, and
 * exposes it as a final field.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.Version;

public class BmapReadyEvent implements PublicBmapEvent {
    public final Version bmapVersion;

    public BmapReadyEvent(String bmapVersion) {
        this.bmapVersion = new Version(bmapVersion);
    }
}
