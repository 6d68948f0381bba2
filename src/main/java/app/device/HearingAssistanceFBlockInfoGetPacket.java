/*
 * Fixed GET request for the function block info, with a null payload. It has no fields, so all
 * instances are equal.
 */
package app.device;

/**
 * HEARING_ASSISTANCE FBLOCK_INFO GET, without a payload.
 */
public final class HearingAssistanceFBlockInfoGetPacket extends Packet {
    public HearingAssistanceFBlockInfoGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_FBLOCK_INFO, 0, Operator.GET, (byte[]) null, 44);
    }
}
