/*
 * Empty marker type at the root of the public and private event interfaces.
 */
package com.tellalin.bmap.interfaces.informational;

public interface BmapEvent {

}
