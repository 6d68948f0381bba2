/*
 * Builds a GET request for the button settings, sent with no payload.
 */
package app.device;


public final class GetSettingsButtonsPacket extends Packet {
    public GetSettingsButtonsPacket() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_BUTTONS,
                0, Operator.GET, null, 44);
    }
}
