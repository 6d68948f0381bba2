/*
 * Builds a START request for the notification reset operation, sent with no payload.
 */
package app.device;


public final class StartNotificationResetPacket extends Packet {

    public StartNotificationResetPacket() {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_RESET,
                0, Operator.START, null, 44);
    }
}
