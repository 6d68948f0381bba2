/*
 * Reads MAPPED_SETTINGS_OFFSET_MODE, the same function that the loudness SET and SET_GET packets
 * write. It has a null payload and no state.
 */
package app.device;

/**
 * HEARING_ASSISTANCE MAPPED_SETTINGS_OFFSET_MODE GET, without a payload.
 */
public final class HearingAssistanceLoudnessGetPacket extends Packet {
    public HearingAssistanceLoudnessGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE, 0, Operator.GET, (byte[]) null, 44);
    }
}
