/*
 * Builds a SETTINGS_SETUP_COMPLETE packet with operator GET and a null payload.
 */
package app.device;

public final class GetSetupComplete extends Packet {
    public GetSetupComplete() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_SETUP_COMPLETE, 0, Operator.GET, (byte[]) null, 44);
    }
}
