/*
 * Builds a START request for the heart-rate get-all operation, sent with no payload.
 */
package app.device;


public final class StartHeartRateGetAllPacket extends Packet {

    public StartHeartRateGetAllPacket() {
        super(FunctionBlock.HEART_RATE, BmapFunction.HEART_RATE_GET_ALL,
                0, Operator.START, null, 44);
    }
}
