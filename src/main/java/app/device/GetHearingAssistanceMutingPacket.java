/*
 * Builds a GET request for the hearing-assistance muting function, sent with no payload.
 */
package app.device;


public final class GetHearingAssistanceMutingPacket extends Packet {

    public GetHearingAssistanceMutingPacket() {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MUTING,
                0, Operator.GET, null, 44);
    }
}
