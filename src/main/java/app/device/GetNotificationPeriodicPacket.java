/*
 * Builds a GET request for the periodic-notification setting of one function block. That block's
 * value becomes the single payload byte.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import kotlin.jvm.internal.Intrinsics;

public final class GetNotificationPeriodicPacket extends Packet {
    private final BmapPacket.FUNCTION_BLOCK functionBlock;

    public GetNotificationPeriodicPacket(BmapPacket.FUNCTION_BLOCK fBlock) {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_PERIODIC, 0,
                Operator.GET, payload(fBlock), 12);
        this.functionBlock = fBlock;
    }

    /**
     * Static because the superclass constructor needs the payload before fields exist.
     */
    private static byte[] payload(BmapPacket.FUNCTION_BLOCK fBlock) {
        Intrinsics.checkParameterIsNotNull(fBlock, "fBlock");
        // Only the low eight bits survive the cast; a null block fails at the check above.
        return new byte[]{(byte) fBlock.getValue().intValue()};
    }
}
