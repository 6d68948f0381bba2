package app.device;

import com.tellalin.bmap.interfaces.enums.Function;

/**
 * GET for button settings; sends no payload.
 */
public final class GetSettingsButtonsPacket extends Packet {
    public GetSettingsButtonsPacket() {
        super(FunctionBlock.SETTINGS, Function.SETTINGS_BUTTONS,
                0, Operator.GET, null, 44);
    }
}
