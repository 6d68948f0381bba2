/*
 * Builds an authentication challenge request from two strings, a hyphenated hex key id and a
 * Base64 message. The payload is assembled in a static helper because Java needs the superclass
 * arguments ready before the constructor body runs.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.Base64;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * AUTHENTICATION CHALLENGE START, answered with PROCESSING then RESULT; payload [product key id
 * (GUID, 16 bytes), cloud message], the message Base64-decoded.
 */
public final class AuthenticationCloudChallengePacket extends Packet {
    @NotNull
    private final String productKeyId;
    @NotNull
    private final String cloudMessage;

    public AuthenticationCloudChallengePacket(@NotNull String productKeyId, @NotNull String cloudMessage) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_CHALLENGE, 0, Operator.START, buildPayload(productKeyId, cloudMessage), 12);
        this.productKeyId = productKeyId;
        this.cloudMessage = cloudMessage;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull String productKeyId, @NotNull String cloudMessage) {
        Intrinsics.checkNotNull(productKeyId, "productKeyId");
        Intrinsics.checkNotNull(cloudMessage, "cloudMessage");
        // Hyphens are stripped before hex conversion, so a 36-character GUID text becomes 32 hex
        // digits and 16 bytes.
        byte[] keyIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(productKeyId, "-", "", false));
        byte[] messageBytes = Base64.decode(cloudMessage, Base64.NO_WRAP);
        // The key id bytes come first and the decoded message follows straight after, with no
        // length field; for example, 16 + 64 bytes give an 80-byte payload.
        byte[] payload = new byte[keyIdBytes.length + messageBytes.length];
        System.arraycopy(keyIdBytes, 0, payload, 0, keyIdBytes.length);
        System.arraycopy(messageBytes, 0, payload, keyIdBytes.length, messageBytes.length);
        return payload;
    }
}
