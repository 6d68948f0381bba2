/*
 * Builds a SET_GET request from a boost EQ model. The payload is one byte holding getValue, so a
 * null model fails at construction.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;

/**
 * HEARING_ASSISTANCE BOOST_EQ SET_GET; payload [boost EQ value], as the BOOST_EQ status carries it.
 */
public final class HearingAssistanceBoostEqSetGetPacket extends Packet {
    public HearingAssistanceBoostEqSetGetPacket(HearingAssistanceBoostEq boostEq) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_BOOST_EQ, 0, Operator.SET_GET, new byte[]{boostEq.getValue()}, 12);
    }
}
