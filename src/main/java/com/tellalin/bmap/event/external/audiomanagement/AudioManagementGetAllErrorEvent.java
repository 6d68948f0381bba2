/*
 * Reports a failed audio-management get-all request by passing the packet's function block,
 * function, operator, original operator and payload unchanged to the shared errored-event base,
 * typed on the audio-management function set.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseErroredBmapEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.factories.AudioManagementPackets;

/**
 * @see AudioManagementGetAllCompletedEvent
 */
public class AudioManagementGetAllErrorEvent extends BaseErroredBmapEvent<AudioManagementPackets.FUNCTIONS> {
    public AudioManagementGetAllErrorEvent(BmapPacket.FUNCTION_BLOCK functionBlock,
                                           AudioManagementPackets.FUNCTIONS function,
                                           BmapPacket.OPERATOR operator,
                                           BmapPacket.OPERATOR originalOperator,
                                           byte[] payload) {
        // All state lives in the base class; this subclass adds only its type, so listeners tell
        // this error apart by class.
        super(functionBlock, function, operator, originalOperator, payload);
    }
}
