/*
 * Builds a SET_GET request that assigns a mode to a button event. The payload is three bytes: the
 * button id, the event type, then the mode value.
 */
package app.device;

import com.tellalin.bmap.event.external.settings.ActionButtonPressEvent;
import com.tellalin.bmap.model.enums.ActionButtonMode;
import kotlin.jvm.internal.Intrinsics;

public final class SetGetSettingsButtonsPacket extends Packet {

    private final ActionButtonPressEvent buttonEvent;
    private final ActionButtonMode buttonMode;

    public SetGetSettingsButtonsPacket(ActionButtonPressEvent buttonEvent,
                                       ActionButtonMode buttonMode) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_BUTTONS,
                0, Operator.SET_GET,
                payload(buttonEvent, buttonMode), 12);
        this.buttonEvent = buttonEvent;
        this.buttonMode = buttonMode;
    }

    /**
     * A static helper, so the payload can be computed inside the super call. Both arguments are
     * checked for null before any getter runs.
     */
    private static byte[] payload(ActionButtonPressEvent buttonEvent,
                                  ActionButtonMode buttonMode) {
        Intrinsics.checkParameterIsNotNull(buttonEvent, "buttonEvent");
        Intrinsics.checkParameterIsNotNull(buttonMode, "buttonMode");

        // Each value is cast to byte, which keeps only the low eight bits. An id of 300 would
        // therefore be sent as 44. The order id, event type, mode is the wire order.
        return new byte[]{
                (byte) buttonEvent.getButtonId(),
                (byte) buttonEvent.getButtonEventType(),
                (byte) buttonMode.getValue().intValue()
        };
    }
}
