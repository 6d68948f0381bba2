/*
 * Package-private error event that passes the function block, function, request and response
 * operators and payload straight to the base errored event, then seals itself.
 */
package com.tellalin.bmap.event.external.control;

import com.tellalin.bmap.event.external.BaseErroredBmapEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.factories.ControlPackets;

final class ControlGetAllErrorEvent extends BaseErroredBmapEvent<ControlPackets.FUNCTIONS> {
    public ControlGetAllErrorEvent(BmapPacket.FUNCTION_BLOCK function_block, ControlPackets.FUNCTIONS function, BmapPacket.OPERATOR operator, BmapPacket.OPERATOR responseOperator, byte[] data) {
        super(function_block, function, operator, responseOperator, data);
        // Runs only after the base constructor has stored every argument.
        seal();
    }
}
