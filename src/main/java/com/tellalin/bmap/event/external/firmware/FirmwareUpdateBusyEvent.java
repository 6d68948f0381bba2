package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.TimedExternalEvent;
import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

/**
 * Event denoting that the device is still busy updating.
 */
public class FirmwareUpdateBusyEvent extends TimedExternalEvent implements PrivateBmapEvent, PublicBmapEvent {
}
