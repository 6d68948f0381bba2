/*
 * Builds a GET request for the notification-by-function setting of one function block. That
 * block's value becomes the single payload byte.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import kotlin.jvm.internal.Intrinsics;

public final class GetNotificationByFunctionPacket extends Packet {

    private final BmapPacket.FUNCTION_BLOCK functionBlock;

    public GetNotificationByFunctionPacket(BmapPacket.FUNCTION_BLOCK fBlock) {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_BY_FUNCTION,
                0, Operator.GET, payload(fBlock), 12);
        this.functionBlock = fBlock;
    }

    /**
     * Static because the superclass constructor needs the bytes before any field is set.
     */
    private static byte[] payload(BmapPacket.FUNCTION_BLOCK fBlock) {
        Intrinsics.checkParameterIsNotNull(fBlock, "fBlock");
        // The cast keeps only the low eight bits, so a block value of 258 is sent as 2.
        return new byte[]{(byte) fBlock.getValue().intValue()};
    }
}
