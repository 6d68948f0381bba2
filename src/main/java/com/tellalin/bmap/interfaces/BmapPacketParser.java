package com.tellalin.bmap.interfaces;

import com.tellalin.bmap.model.BmapPacket;

/**
 * Per-block packet handler. getFunctionBlock tells the library which block's packets this parser
 * receives.
 */
public interface BmapPacketParser {

    /**
     * Handles an incoming BMAP packet from the connected device.
     *
     * @param bmapPacket the packet received from a connected device, usually over BLE or SPP.
     */
    void parseBmapPacket(BmapPacket bmapPacket);

    /**
     * Returns the function block this parser handles.
     *
     * @return the function block of this parser.
     * @see BmapPacket.FUNCTION_BLOCK
     */
    BmapPacket.FUNCTION_BLOCK getFunctionBlock();
}
