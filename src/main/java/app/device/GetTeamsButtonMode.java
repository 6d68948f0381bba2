/*
 * Builds a SETTINGS_TEAMS_BUTTON_MODE packet with operator GET and a null payload.
 */
package app.device;

public final class GetTeamsButtonMode extends Packet {
    public GetTeamsButtonMode() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_TEAMS_BUTTON_MODE, 0, Operator.GET, (byte[]) null, 44);
    }
}
