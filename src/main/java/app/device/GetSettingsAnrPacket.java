/*
 * Builds a GET request for the ANR setting, sent with no payload.
 */
package app.device;


public final class GetSettingsAnrPacket extends Packet {
    public GetSettingsAnrPacket() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ANR,
                0, Operator.GET, null, 44);
    }
}
