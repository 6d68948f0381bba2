/*
 * Builds a GET request for the heart-rate firmware version, sent with no payload.
 */
package app.device;


public final class GetHeartRateFirmwareVersionPacket extends Packet {
    public GetHeartRateFirmwareVersionPacket() {
        super(FunctionBlock.HEART_RATE, BmapFunction.HEART_RATE_FIRMWARE_VERSION,
                0, Operator.GET, null, 44);
    }
}
