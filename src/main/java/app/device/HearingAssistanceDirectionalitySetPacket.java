/*
 * Sends SET_GET, not SET. The payload is the one byte from the directionality's getKey, so nothing
 * else is carried beyond the header and that byte.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;

/**
 * HEARING_ASSISTANCE DIRECTIONALITY SET_GET; payload [directionality key], answered with the
 * DIRECTIONALITY status.
 */
public final class HearingAssistanceDirectionalitySetPacket extends Packet {
    public HearingAssistanceDirectionalitySetPacket(HearingAssistanceDirectionality directionality) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_DIRECTIONALITY, 0, Operator.SET_GET, new byte[]{directionality.getKey()}, 12);
    }
}
