/*
 * Builds a SETTINGS_MOTION_INACTIVITY_AUTO_OFF packet with operator GET and a null payload array.
 */
package app.device;

public final class GetMotionInactivityAutoOff extends Packet {
    public GetMotionInactivityAutoOff() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_MOTION_INACTIVITY_AUTO_OFF, 0, Operator.GET, (byte[]) null, 44);
    }
}
