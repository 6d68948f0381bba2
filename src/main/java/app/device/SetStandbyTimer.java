/*
 * Sends the minutes as a single SETTINGS_STANDBY_TIMER SET_GET byte, so 300 wraps to 44.
 */
package app.device;

public final class SetStandbyTimer extends Packet {
    private final int minutes;

    public SetStandbyTimer(int minutes) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_STANDBY_TIMER, 0, Operator.SET_GET, new byte[]{(byte) minutes}, 12);
        this.minutes = minutes;
    }
}
