/*
 * Builds a GET request for the current heart-rate value, sent with no payload.
 */
package app.device;


public final class GetHeartRateHeartRatePacket extends Packet {

    public GetHeartRateHeartRatePacket() {
        super(FunctionBlock.HEART_RATE, BmapFunction.HEART_RATE_HEART_RATE,
                0, Operator.GET, null, 44);
    }
}
