/*
 * Builds a SETTINGS_GET_ALL packet with operator START and a null payload.
 */
package app.device;

public final class GetAllSettings extends Packet {
    public GetAllSettings() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_GET_ALL, 0, Operator.START, (byte[]) null, 44);
    }
}
