/*
 * Builds a SETTINGS_MOTION_INACTIVITY_AUTO_OFF SET_GET packet with one payload byte, 0x01 when
 * enabled and 0x00 when disabled.
 */
package app.device;

public final class SetMotionInactivityAutoOff extends Packet {
    private final boolean isEnabled;

    public SetMotionInactivityAutoOff(boolean isEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_MOTION_INACTIVITY_AUTO_OFF, 0, Operator.SET_GET, new byte[]{isEnabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.isEnabled = isEnabled;
    }
}
