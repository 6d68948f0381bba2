/*
 * Stateless public event whose type alone carries its meaning; everything else comes from the base
 * external event.
 */
package com.tellalin.bmap.event.external.datacollection;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class ClearEvent extends BaseExternalEvent implements PublicBmapEvent {
}
