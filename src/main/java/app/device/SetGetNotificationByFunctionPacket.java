/*
 * Builds a SET_GET request that applies a notification bitmask to chosen functions within one
 * function block. The mask, the block and the function list are passed to PayloadBuilder, which
 * produces the payload. The three arguments are also kept in fields.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.enums.NotificationBitmask;
import kotlin.jvm.internal.Intrinsics;

public final class SetGetNotificationByFunctionPacket extends Packet {

    private final NotificationBitmask mask;
    private final BmapPacket.FUNCTION_BLOCK fblock;
    /**
     * Held as Object[] exactly as the caller passed it; the shown code neither reads nor changes
     * its contents.
     */
    private final Object[] functions;

    public SetGetNotificationByFunctionPacket(NotificationBitmask mask, BmapPacket.FUNCTION_BLOCK fblock, Object[] functions) {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_BY_FUNCTION,
                0, Operator.SET_GET,
                payload(mask, fblock, functions), 12);
        this.mask = mask;
        this.fblock = fblock;
        this.functions = functions;
    }

    /**
     * Each argument is checked for null in turn, so the first missing one named in the failure is
     * the one reported.
     */
    private static byte[] payload(NotificationBitmask mask, BmapPacket.FUNCTION_BLOCK fblock, Object[] functions) {
        Intrinsics.checkParameterIsNotNull(mask, "mask");
        Intrinsics.checkParameterIsNotNull(fblock, "fblock");
        Intrinsics.checkParameterIsNotNull(functions, "functions");
        return PayloadBuilder.build(mask, fblock, functions);
    }
}
