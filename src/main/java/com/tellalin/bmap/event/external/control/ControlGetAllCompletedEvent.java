/*
 * Stateless, package-private marker typed as both a private and a public BMAP event.
 */
package com.tellalin.bmap.event.external.control;

import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

final class ControlGetAllCompletedEvent implements PrivateBmapEvent, PublicBmapEvent {
}
