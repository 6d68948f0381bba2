/*
 * Builds a SETTINGS_SETUP_COMPLETE SET_GET packet whose single payload byte is 0x01 when setup is
 * complete and 0x00 otherwise.
 */
package app.device;

public final class SetSetupComplete extends Packet {
    private final boolean setupComplete;

    public SetSetupComplete(boolean setupComplete) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_SETUP_COMPLETE, 0, Operator.SET_GET, new byte[]{setupComplete ? (byte) 0x01 : (byte) 0x00}, 12);
        this.setupComplete = setupComplete;
    }
}
