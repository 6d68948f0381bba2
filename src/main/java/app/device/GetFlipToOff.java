/*
 * Builds a SETTINGS_FLIP_TO_OFF packet with operator GET and a null payload.
 */
package app.device;

public final class GetFlipToOff extends Packet {
    public GetFlipToOff() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_FLIP_TO_OFF, 0, Operator.GET, (byte[]) null, 44);
    }
}
