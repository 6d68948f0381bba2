/*
 * Builds a SETTINGS_TEAMS_BUTTON_MODE SET_GET packet whose single payload byte is the mode's
 * integer value.
 */
package app.device;

import com.tellalin.bmap.model.enums.TeamsButtonMode;
import kotlin.jvm.internal.Intrinsics;

public final class SetTeamsButtonMode extends Packet {
    private final TeamsButtonMode teamsButtonMode;

    public SetTeamsButtonMode(TeamsButtonMode teamsButtonMode) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_TEAMS_BUTTON_MODE, 0, Operator.SET_GET, encode(teamsButtonMode), 12);
        this.teamsButtonMode = teamsButtonMode;
    }

    private static byte[] encode(TeamsButtonMode teamsButtonMode) {
        Intrinsics.checkParameterIsNotNull(teamsButtonMode, "teamsButtonMode");
        // intValue unboxes the Integer from getValue, so a mode with a null value throws
        // NullPointerException; values above 255 keep only their low 8 bits.
        return new byte[]{(byte) teamsButtonMode.getValue().intValue()};
    }
}
