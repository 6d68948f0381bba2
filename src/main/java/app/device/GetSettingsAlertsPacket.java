/*
 * Builds a GET request for the alert settings, sent with no payload.
 */
package app.device;


public final class GetSettingsAlertsPacket extends Packet {
    public GetSettingsAlertsPacket() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ALERTS,
                0, Operator.GET, null, 44);
    }
}
