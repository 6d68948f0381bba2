/*
 * Builds a GET request for the heart-rate hardware information, sent with no payload.
 */
package app.device;


public final class GetHeartRateHardwareInfoPacket extends Packet {

    public GetHeartRateHardwareInfoPacket() {
        super(FunctionBlock.HEART_RATE, BmapFunction.HEART_RATE_HARDWARE_INFO,
                0, Operator.GET, null, 44);
    }
}
