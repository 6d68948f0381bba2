/*
 * Empty marker subtype of BmapEvent; the errored event interface extends it.
 */
package com.tellalin.bmap.interfaces.informational;

public interface PublicBmapEvent extends BmapEvent {
}
