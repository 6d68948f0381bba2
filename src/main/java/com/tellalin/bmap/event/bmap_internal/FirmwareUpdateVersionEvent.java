/*
 * A BmapEvent holding one firmware update version string, set at construction and never changed;
 * null is stored as is.
 */
package com.tellalin.bmap.event.bmap_internal;

import com.tellalin.bmap.interfaces.informational.BmapEvent;

public class FirmwareUpdateVersionEvent  implements BmapEvent {

    private final String firmwareUpdateVersion;

    public FirmwareUpdateVersionEvent (String firmwareUpdateVersion) {
        this.firmwareUpdateVersion = firmwareUpdateVersion;
    }
    
    public String getFirmwareUpdateVersion(){
        return this.firmwareUpdateVersion;
    }

}
