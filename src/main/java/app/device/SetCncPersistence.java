/*
 * Builds a SETTINGS_CNC_PERSISTENCE SET_GET packet whose single payload byte is 0x01 when enabled
 * and 0x00 otherwise.
 */
package app.device;

public final class SetCncPersistence extends Packet {
    private final boolean isEnabled;

    public SetCncPersistence(boolean isEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC_PERSISTENCE, 0, Operator.SET_GET, new byte[]{isEnabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.isEnabled = isEnabled;
    }
}
