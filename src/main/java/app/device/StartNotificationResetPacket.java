package app.device;

import com.tellalin.bmap.interfaces.enums.Function;

/**
 * START for a notification reset; sends no payload.
 */
public final class StartNotificationResetPacket extends Packet {

    public StartNotificationResetPacket() {
        super(FunctionBlock.NOTIFICATION, Function.NOTIFICATION_RESET,
                0, Operator.START, null, 44);
    }
}
