package app.device;

import com.tellalin.bmap.interfaces.enums.Function;

/**
 * GET for the ANR setting; sends no payload.
 */
public final class GetSettingsAnrPacket extends Packet {
    public GetSettingsAnrPacket() {
        super(FunctionBlock.SETTINGS, Function.SETTINGS_ANR,
                0, Operator.GET, null, 44);
    }
}
