/*
 * A data-free marker event; only its type carries meaning.
 */
package com.tellalin.bmap.event.bmap_internal;

public class HfpDisconnectedEvent { }
