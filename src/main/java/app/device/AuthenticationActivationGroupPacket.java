/*
 * Builds an authentication-activation packet sent with the SET_GET operator. Its payload is the
 * group ID text with dashes removed and then converted from hex to raw bytes. The static helper
 * runs inside the super call, so the payload exists before the field is assigned.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for device activation group.
 */
public final class AuthenticationActivationGroupPacket extends Packet {
    @NotNull
    private final String groupId;

    public AuthenticationActivationGroupPacket(@NotNull String groupId) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_ACTIVATION, 0, Operator.SET_GET, groupIdBytes(groupId), 12);
        this.groupId = groupId;
    }

    @NotNull
    private static byte[] groupIdBytes(@NotNull String groupId) {
        // Rejects a null groupId before any string work, because the constructor body cannot check
        // it before super runs.
        Intrinsics.checkNotNull(groupId, "groupId");
        // remove the '-' from the guid
        byte[] convertHexToBytes = ByteUtils.convertHexToBytes(StringsKt.replace(groupId, "-", "", false));
        Intrinsics.checkNotNullExpressionValue(convertHexToBytes, "ByteUtils.convertHexToBy\u2026groupId.replace(\"-\", \"\"))");
        return convertHexToBytes;
    }
}
