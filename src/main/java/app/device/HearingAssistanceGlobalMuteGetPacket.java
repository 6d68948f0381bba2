/*
 * Fixed GET request for the global mute state, with a null payload. It has no state, so instances
 * can be reused.
 */
package app.device;

/**
 * HEARING_ASSISTANCE GLOBAL_MUTE GET, without a payload.
 */
public final class HearingAssistanceGlobalMuteGetPacket extends Packet {
    public HearingAssistanceGlobalMuteGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_GLOBAL_MUTE, 0, Operator.GET, (byte[]) null, 44);
    }
}
