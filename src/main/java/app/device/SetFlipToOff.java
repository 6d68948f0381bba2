/*
 * Builds a SETTINGS_FLIP_TO_OFF SET_GET packet whose single payload byte is 0x01 when enabled and
 * 0x00 otherwise.
 */
package app.device;

public final class SetFlipToOff extends Packet {
    private final boolean isEnabled;

    public SetFlipToOff(boolean isEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_FLIP_TO_OFF, 0, Operator.SET_GET, new byte[]{isEnabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.isEnabled = isEnabled;
    }
}
