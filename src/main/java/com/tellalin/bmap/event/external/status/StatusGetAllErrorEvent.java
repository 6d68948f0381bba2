/*
 * Error event typed with StatusPackets.FUNCTIONS; it passes function block, function, both
 * operators and the raw payload straight to BaseErroredBmapEvent and adds nothing.
 */
package com.tellalin.bmap.event.external.status;

import com.tellalin.bmap.event.external.BaseErroredBmapEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.factories.StatusPackets;

public class StatusGetAllErrorEvent extends BaseErroredBmapEvent<StatusPackets.FUNCTIONS> {
    public StatusGetAllErrorEvent(BmapPacket.FUNCTION_BLOCK functionBlock, StatusPackets.FUNCTIONS function, BmapPacket.OPERATOR operator, BmapPacket.OPERATOR errorOperator, byte[] payload) {
        super(functionBlock, function, operator, errorOperator, payload);
    }
}
