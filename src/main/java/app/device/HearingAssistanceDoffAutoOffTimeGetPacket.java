/*
 * Fixed GET request for the doff auto-off time, with a null payload. It has no state, so instances
 * are interchangeable.
 */
package app.device;

/**
 * HEARING_ASSISTANCE DOFF_AUTO_OFF_TIME GET, without a payload.
 */
public final class HearingAssistanceDoffAutoOffTimeGetPacket extends Packet {
    public HearingAssistanceDoffAutoOffTimeGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_DOFF_AUTO_OFF_TIME, 0, Operator.GET, (byte[]) null, 44);
    }
}
