/*
 * Fixed GET request with a null payload. It has no fields, so all instances are interchangeable.
 */
package app.device;

/**
 * HEARING_ASSISTANCE DIRECTIONALITY GET, without a payload.
 */
public final class HearingAssistanceDirectionalityGetPacket extends Packet {
    public HearingAssistanceDirectionalityGetPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_DIRECTIONALITY, 0, Operator.GET, (byte[]) null, 44);
    }
}
