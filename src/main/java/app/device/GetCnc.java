/*
 * Builds a SETTINGS_CNC packet with operator GET and a null payload.
 */
package app.device;

public final class GetCnc extends Packet {
    public GetCnc() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC, 0, Operator.GET, (byte[]) null, 44);
    }
}
