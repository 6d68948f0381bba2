/*
 * Empty marker subtype of BmapEvent, kept apart from the public event subtype.
 */
package com.tellalin.bmap.interfaces.informational;

public interface PrivateBmapEvent extends BmapEvent {
}
