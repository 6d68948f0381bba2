/*
 * Fixed GET request with a null payload. It holds no state, so every instance is the same.
 */
package app.device;

/**
 * HEARING_ASSISTANCE BOOST_EQ GET, without a payload.
 */
public final class HearingAssistanceBoostEqGetPacket extends Packet {
    public HearingAssistanceBoostEqGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_BOOST_EQ, 0, Operator.GET, (byte[]) null, 44);
    }
}
