/*
 * Builds a SETTINGS_CNC_PERSISTENCE packet with operator GET and no payload bytes.
 */
package app.device;

public final class GetCncPersistence extends Packet {
    public GetCncPersistence() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC_PERSISTENCE, 0, Operator.GET, (byte[]) null, 44);
    }
}
