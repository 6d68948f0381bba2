/*
 * Builds a START packet for the authentication verify-fast-activation-challenge function. Its
 * payload joins three parts with no separators or length bytes. The parts are the timestamp as hex
 * bytes, the signature after Base64 decoding and then hex decoding, and an optional group ID as
 * hex bytes with dashes removed. The receiver must know each part's size to split them.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.Base64;
import com.tellalin.bmap.utils.ByteUtils;
import com.tellalin.bmap.utils.StringUtils;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationVerifyFastActivationChallengePacket extends Packet {
    @NotNull
    private final String timestamp;
    @NotNull
    private final String signature;
    @Nullable
    private final String groupId;

    public AuthenticationVerifyFastActivationChallengePacket(@NotNull String timestamp, @NotNull String signature, @Nullable String groupId) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_VERIFY_FAST_ACTIVATION_CHALLENGE, 0, Operator.START, buildPayload(timestamp, signature, groupId), 12);
        this.timestamp = timestamp;
        this.signature = signature;
        this.groupId = groupId;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull String timestamp, @NotNull String signature, @Nullable String groupId) {
        Intrinsics.checkNotNull(timestamp, "timestamp");
        Intrinsics.checkNotNull(signature, "signature");
        // The timestamp is left-padded to 16 characters before hex conversion, so shorter
        // timestamp strings still produce a fixed-width field.
        byte[] timestampBytes = ByteUtils.convertHexToBytes(StringUtils.leftPad(timestamp, 16));
        Intrinsics.checkNotNullExpressionValue(timestampBytes, "ByteUtils.convertHexToBytes(timestampPadded)");
        // The Base64 text decodes to hex characters rather than to the final bytes. That is why
        // the signature is decoded twice: from Base64 here and from hex below.
        byte[] signatureDecoded = Base64.decode(signature, 2);
        Intrinsics.checkNotNullExpressionValue(signatureDecoded, "signatureDecoded");
        String signatureDecodedString = new String(signatureDecoded, StandardCharsets.UTF_8);
        byte[] signatureBytes = ByteUtils.convertHexToBytes(signatureDecodedString);
        Intrinsics.checkNotNullExpressionValue(signatureBytes, "ByteUtils.convertHexToBy\u2026s(signatureDecodedString)");
        // The empty default keeps the length sum and layout correct when no group ID is given.
        byte[] groupIdBytes = new byte[0];
        if (groupId != null) {
            groupIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(groupId, "-", "", false));
            Intrinsics.checkNotNullExpressionValue(groupIdBytes, "ByteUtils.convertHexToBy\u2026groupId.replace(\"-\", \"\"))");
        }
        // The buffer is exactly the sum of the three parts. The timestamp goes at offset 0, the
        // signature directly after it, and the group ID after both.
        byte[] payload = new byte[timestampBytes.length + signatureBytes.length + groupIdBytes.length];
        System.arraycopy(timestampBytes, 0, payload, 0, timestampBytes.length);
        System.arraycopy(signatureBytes, 0, payload, timestampBytes.length , signatureBytes.length);
        // Skipping the copy for a null groupId matches copying the empty array, since that part
        // has length 0.
        if (groupId != null) {
            System.arraycopy(groupIdBytes, 0, payload, timestampBytes.length + signatureBytes.length, groupIdBytes.length);
        }
        return payload;
    }
}
