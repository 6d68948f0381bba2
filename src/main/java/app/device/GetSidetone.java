/*
 * Builds a SETTINGS_SIDETONE packet with operator GET and a null payload.
 */
package app.device;

public final class GetSidetone extends Packet {
    public GetSidetone() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_SIDETONE, 0, Operator.GET, (byte[]) null, 44);
    }
}
