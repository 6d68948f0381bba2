/*
 * Builds a GET request for the notification-by-function-block setting, sent with no payload.
 */
package app.device;


public final class GetNotificationByFblockPacket extends Packet {
    public GetNotificationByFblockPacket() {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_BY_FBLOCK,
                0, Operator.GET, null, 44);
    }
}
