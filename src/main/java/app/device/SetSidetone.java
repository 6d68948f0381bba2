/*
 * Builds a SETTINGS_SIDETONE SET_GET packet with the payload {enabled flag, level}, the reverse of
 * the constructor's argument order; level 5 with sidetone enabled gives {0x01, 0x05}.
 */
package app.device;

public final class SetSidetone extends Packet {
    private final int sidetoneLevel;
    private final boolean sidetoneEnabled;

    public SetSidetone(int sidetoneLevel, boolean sidetoneEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_SIDETONE, 0, Operator.SET_GET, new byte[]{sidetoneEnabled ? (byte) 0x01 : (byte) 0x00, (byte) sidetoneLevel}, 12);
        this.sidetoneLevel = sidetoneLevel;
        this.sidetoneEnabled = sidetoneEnabled;
    }
}
