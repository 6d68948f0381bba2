/*
 * Builds a SET_GET request that sets a notification period for functions in one function block.
 * The payload comes from PayloadBuilder, which is given the period, the block and the function
 * list. The period and the block are kept in fields; the function list is not.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import kotlin.jvm.internal.Intrinsics;

public final class SetGetNotificationPeriodicPacket extends Packet {

    private final short period;
    private final BmapPacket.FUNCTION_BLOCK functionBlock;

    public SetGetNotificationPeriodicPacket(short period, BmapPacket.FUNCTION_BLOCK fBlock, Object[] functions) {
        super(FunctionBlock.NOTIFICATION, BmapFunction.NOTIFICATION_PERIODIC,
                0, Operator.SET_GET,
                payload(period, fBlock, functions), 12);
        this.period = period;
        this.functionBlock = fBlock;
    }

    /**
     * The period is a primitive short, so only the block and the function list need null checks
     * before the builder runs.
     */
    private static byte[] payload(short period, BmapPacket.FUNCTION_BLOCK fBlock, Object[] functions) {
        Intrinsics.checkParameterIsNotNull(fBlock, "fBlock");
        Intrinsics.checkParameterIsNotNull(functions, "functions");
        return PayloadBuilder.build(period, fBlock, functions);
    }
}
