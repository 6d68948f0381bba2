/*
 * Holds one outgoing BmapPacket; EventPoster.postSendBmapEvent places this event unwrapped on the
 * device's bus, unlike postEvent, which wraps BmapEvents with the address.
 */
package com.tellalin.bmap.event.bmap_internal;

import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.model.BmapPacket;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SendBmapPacketEvent implements PrivateBmapEvent {

    private final BmapPacket bmapPacket;

    public SendBmapPacketEvent (final BmapPacket bmapPacket) {
        this.bmapPacket = bmapPacket;
    }

    public BmapPacket getBmapPacket() { return this.bmapPacket; }

}
