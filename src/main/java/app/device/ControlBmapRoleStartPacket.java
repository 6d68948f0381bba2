/*
 * Builds a control START packet for the BMAP role function. Its one-byte payload is the value held
 * by the given BmapRole. The helper runs inside the super call, which is why it is static and does
 * its own null checks.
 */
package app.device;

import com.tellalin.bmap.model.enums.BmapRole;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for control bmapRole
 */
public final class ControlBmapRoleStartPacket extends Packet {
    @NotNull
    private final BmapRole bmapRole;

    public ControlBmapRoleStartPacket(@NotNull BmapRole bmapRole) {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_BMAP_ROLE, 0, Operator.START, bmapRoleBytes(bmapRole), 12);
        this.bmapRole = bmapRole;
    }

    @NotNull
    private static byte[] bmapRoleBytes(@NotNull BmapRole bmapRole) {
        Intrinsics.checkNotNull(bmapRole, "bmapRole");
        byte[] payload = new byte[1];
        Byte value = bmapRole.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "bmapRole.value");
        payload[0] = (byte) value;
        return payload;
    }
}
