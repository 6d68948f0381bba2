/*
 * Builds a SETTINGS_STANDBY_TIMER packet with operator GET and a null payload.
 */
package app.device;

public final class GetStandbyTimer extends Packet {
    public GetStandbyTimer() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_STANDBY_TIMER, 0, Operator.GET, (byte[]) null, 44);
    }
}
