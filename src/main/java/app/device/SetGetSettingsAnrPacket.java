/*
 * Builds a SET_GET request carrying the ANR setting as one byte. Only the low eight bits of the
 * int are sent.
 */
package app.device;


public final class SetGetSettingsAnrPacket extends Packet {

    private final int anr;

    public SetGetSettingsAnrPacket(int anr) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ANR, 0,
                Operator.SET_GET, new byte[]{(byte) anr}, 12);
        this.anr = anr;
    }
}
