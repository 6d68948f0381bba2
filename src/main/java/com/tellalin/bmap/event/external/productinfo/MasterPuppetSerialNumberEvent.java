/*
 * Mutable event that collects two serial number events, routing each one by its port number into a
 * master slot or a puppet slot.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class MasterPuppetSerialNumberEvent extends BaseExternalEvent implements PublicBmapEvent {
    private SerialNumberEvent masterSerialNumberEvent;
    private SerialNumberEvent puppetSerialNumberEvent;

    /**
     * Port 0 goes to master and any other port to puppet; a later event for the same slot replaces
     * the earlier one, a null argument throws NullPointerException, and either getter returns null
     * until its slot is filled.
     */
    public void setSerialNumberEvent(SerialNumberEvent serialNumberEvent) {
        if (serialNumberEvent.getPortNumber() == 0) {
            masterSerialNumberEvent = serialNumberEvent;
        } else {
            puppetSerialNumberEvent = serialNumberEvent;
        }
    }

    public SerialNumberEvent getMasterSerialNumberEvent() {
        return masterSerialNumberEvent;
    }

    public SerialNumberEvent getPuppetSerialNumberEvent() {
        return puppetSerialNumberEvent;
    }
}
