package app.device;

import com.tellalin.bmap.interfaces.enums.Function;

/**
 * GET for alert settings; sends no payload.
 */
public final class GetSettingsAlertsPacket extends Packet {
    public GetSettingsAlertsPacket() {
        super(FunctionBlock.SETTINGS, Function.SETTINGS_ALERTS,
                0, Operator.GET, null, 44);
    }
}
