package com.tellalin.bmap.interfaces.informational;

import com.tellalin.bmap.model.BmapPacket;

/**
 * Public event raised when a request fails, carrying both the operator that was sent and the
 * operator in the error reply, so a caller can compare them.
 */
public interface ErroredBmapEvent<TFunct> extends PublicBmapEvent {
    /**
     * @return the additional data received from the peripheral
     */
    byte[] getAdditionalData();

    /**
     * @return the function block byte of the relevant function
     */
    BmapPacket.FUNCTION_BLOCK getFunctionBlock();

    /**
     * @return the function associated with the event
     */
    TFunct getFunction();

    /**
     * @return the type of operation that was initiated for this request
     */
    BmapPacket.OPERATOR getAssumedOperator();

    /**
     * @return The operator received from the error message
     */
    BmapPacket.OPERATOR getReceivedOperator();
}
