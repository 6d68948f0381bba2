/*
 * Signals an error in a now-playing exchange; it forwards the packet's function block, function,
 * operator, original operator and payload to the errored-event base and adds no state of its own.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseErroredBmapEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.factories.AudioManagementPackets;

public class NowPlayingErrorEvent extends BaseErroredBmapEvent<AudioManagementPackets.FUNCTIONS> {
    public NowPlayingErrorEvent(BmapPacket.FUNCTION_BLOCK functionBlock,
                                AudioManagementPackets.FUNCTIONS function,
                                BmapPacket.OPERATOR operator,
                                BmapPacket.OPERATOR originalOperator,
                                byte[] payload) {
        super(functionBlock, function, operator, originalOperator, payload);
    }
}
