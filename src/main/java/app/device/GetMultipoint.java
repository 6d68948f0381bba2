/*
 * Builds a SETTINGS_MULTIPOINT packet with operator GET and a null payload.
 */
package app.device;

public final class GetMultipoint extends Packet {
    public GetMultipoint() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_MULTIPOINT, 0, Operator.GET, (byte[]) null, 44);
    }
}
