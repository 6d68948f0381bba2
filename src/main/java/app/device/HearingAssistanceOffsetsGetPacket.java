/*
 * Fixed GET request for MAPPED_SETTINGS_MODE, with a null payload. It holds no state, so every
 * instance is the same.
 */
package app.device;

/**
 * HEARING_ASSISTANCE MAPPED_SETTINGS_MODE GET, without a payload.
 */
public final class HearingAssistanceOffsetsGetPacket extends Packet {
    public HearingAssistanceOffsetsGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE, 0, Operator.GET, (byte[]) null, 44);
    }
}
