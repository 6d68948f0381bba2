/*
 * Builds a SETTINGS_CNC SET_GET packet with the payload {index, 1 or 0}; SetCnc(3, true) gives
 * {0x03, 0x01}, and only the index's low byte is kept.
 */
package app.device;

public final class SetCnc extends Packet {
    private final int cncIndex;
    private final boolean isEnabled;

    public SetCnc(int cncIndex, boolean isEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC, 0, Operator.SET_GET, new byte[]{(byte) cncIndex, isEnabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.cncIndex = cncIndex;
        this.isEnabled = isEnabled;
    }
}
