/*
 * Fixed GET request with a null payload. All instances carry the same header values, so they are
 * interchangeable.
 */
package app.device;

/**
 * HEARING_ASSISTANCE ALGORITHM_CONTROL GET, without a payload.
 */
public final class HearingAssistanceAlgorithmControlGetPacket extends Packet {
    public HearingAssistanceAlgorithmControlGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_ALGORITHM_CONTROL, 0, Operator.GET, (byte[]) null, 44);
    }
}
