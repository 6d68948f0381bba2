/*
 * Fixed GET request for the limits, with a null payload. Every instance is the same.
 */
package app.device;

/**
 * HEARING_ASSISTANCE LIMITS GET, without a payload.
 */
public final class HearingAssistanceLimitsGetPacket extends Packet {
    public HearingAssistanceLimitsGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_LIMITS, 0, Operator.GET, (byte[]) null, 44);
    }
}
