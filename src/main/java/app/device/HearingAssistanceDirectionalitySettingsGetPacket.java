/*
 * Fixed GET request for the directionality settings, with a null payload. Every instance is
 * identical, so any one can be reused.
 */
package app.device;

/**
 * HEARING_ASSISTANCE DIRECTIONALITY_SETTINGS GET, without a payload.
 */
public final class HearingAssistanceDirectionalitySettingsGetPacket extends Packet {
    public HearingAssistanceDirectionalitySettingsGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_DIRECTIONALITY_SETTINGS, 0, Operator.GET, (byte[]) null, 44);
    }
}
