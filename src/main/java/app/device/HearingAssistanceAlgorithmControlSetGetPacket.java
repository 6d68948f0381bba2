/*
 * Wraps an algorithm-control setting in a SET_GET request. The payload is the array that
 * getAlgorithmBytes returns, passed through unchanged, so its length and contents come from that
 * model.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;

/**
 * HEARING_ASSISTANCE ALGORITHM_CONTROL SET_GET; payload the algorithm bytes, as the ALGORITHM_CONTROL status carries them.
 */
public final class HearingAssistanceAlgorithmControlSetGetPacket extends Packet {
    public HearingAssistanceAlgorithmControlSetGetPacket(HearingAssistanceAlgorithmControl control) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_ALGORITHM_CONTROL, 0, Operator.SET_GET, control.getAlgorithmBytes(), 12);
    }
}
