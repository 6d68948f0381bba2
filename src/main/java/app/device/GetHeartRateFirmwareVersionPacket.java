package app.device;

import com.tellalin.bmap.interfaces.enums.Function;

/**
 * GET for the heart-rate firmware version; sends no payload.
 */
public final class GetHeartRateFirmwareVersionPacket extends Packet {
    public GetHeartRateFirmwareVersionPacket() {
        super(FunctionBlock.HEART_RATE, Function.HEART_RATE_FIRMWARE_VERSION,
                0, Operator.GET, null, 44);
    }
}
