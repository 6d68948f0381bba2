/*
 * Builds a SET_GET request that applies a notification bitmask to any number of function blocks.
 * The payload is built by PayloadBuilder from the mask and the block list.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.enums.NotificationBitmask;
import kotlin.jvm.internal.Intrinsics;

public final class SetGetNotificationByFblockPacket extends Packet {

    private final NotificationBitmask mask;

    /**
     * The varargs form lets callers pass zero, one or many blocks. An empty list still reaches
     * PayloadBuilder.
     */
    public SetGetNotificationByFblockPacket(NotificationBitmask mask,
                                            BmapPacket.FUNCTION_BLOCK... fblocks) {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_BY_FBLOCK,
                0, Operator.SET_GET, payload(mask, fblocks), 12);
        this.mask = mask;
    }

    private static byte[] payload(NotificationBitmask mask, BmapPacket.FUNCTION_BLOCK[] fblocks) {
        Intrinsics.checkParameterIsNotNull(mask, "mask");
        // Both arguments are checked for null before building, so a missing mask fails here and
        // never inside the builder.
        Intrinsics.checkParameterIsNotNull(fblocks, "fblocks");
        return PayloadBuilder.build(mask, fblocks);
    }
}
