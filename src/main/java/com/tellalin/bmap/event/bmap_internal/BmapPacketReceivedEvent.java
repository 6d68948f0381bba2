/*
 * Holds one received BmapPacket, kept as the given reference, and returns it unchanged.
 */
package com.tellalin.bmap.event.bmap_internal;

import com.tellalin.bmap.model.BmapPacket;

public class BmapPacketReceivedEvent {

    private final BmapPacket bmapPacket;

    public BmapPacketReceivedEvent(BmapPacket bmapPacket) {
        this.bmapPacket = bmapPacket;
    }

    public BmapPacket getBmapPacket() {
        return this.bmapPacket;
    }

}
