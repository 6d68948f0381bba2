/*
 * Builds a SETTINGS_CNC_PRESETS packet with operator GET and no payload bytes.
 */
package app.device;

public final class GetCncPresets extends Packet {
    public GetCncPresets() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC_PRESETS, 0, Operator.GET, (byte[]) null, 44);
    }
}
