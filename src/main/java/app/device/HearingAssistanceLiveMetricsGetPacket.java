/*
 * Fixed GET request for the live metrics, with a null payload. It has no fields, so instances are
 * interchangeable.
 */
package app.device;

/**
 * HEARING_ASSISTANCE LIVE_METRICS GET, without a payload.
 */
public final class HearingAssistanceLiveMetricsGetPacket extends Packet {
    public HearingAssistanceLiveMetricsGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_LIVE_METRICS, 0, Operator.GET, (byte[]) null, 44);
    }
}
