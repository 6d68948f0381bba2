/*
 * Packs three strings into the payload of an extended authentication challenge: a Base64 signature
 * and two hyphenated hex ids. A static helper builds the bytes before the Packet constructor runs,
 * because the superclass call must come first and cannot use instance fields.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.Base64;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * AUTHENTICATION EXTENDED_CHALLENGE START, answered with PROCESSING, STATUS then RESULT; payload
 * [cloud signature (Base64-decoded), global id (GUID, 16 bytes), device id (GUID, 16 bytes)].
 */
public final class AuthenticationExtendedChallengePacket extends Packet {
    @NotNull
    private final String cloudSignature;
    @NotNull
    private final String globalId;
    @NotNull
    private final String deviceId;

    public AuthenticationExtendedChallengePacket(@NotNull String cloudSignature, @NotNull String globalId, @NotNull String deviceId) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_EXTENDED_CHALLENGE, 0, Operator.START, buildPayload(cloudSignature, globalId, deviceId), 12);
        this.cloudSignature = cloudSignature;
        this.globalId = globalId;
        this.deviceId = deviceId;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull String cloudSignature, @NotNull String globalId, @NotNull String deviceId) {
        Intrinsics.checkNotNull(cloudSignature, "cloudSignature");
        Intrinsics.checkNotNull(globalId, "globalId");
        Intrinsics.checkNotNull(deviceId, "deviceId");
        byte[] signatureBytes = Base64.decode(cloudSignature, Base64.NO_WRAP);
        // Removing hyphens first gives convertHexToBytes pure hex; a GUID of 8-4-4-4-12 digits
        // yields 32 digits, or 16 bytes.
        byte[] globalIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(globalId, "-", "", false));
        byte[] deviceIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(deviceId, "-", "", false));
        // Unlike the other packets here, the decoded signature leads. With a 64-byte signature the
        // ids sit at offsets 64 and 80, for 96 bytes in all.
        byte[] payload = new byte[signatureBytes.length + globalIdBytes.length + deviceIdBytes.length];
        System.arraycopy(signatureBytes, 0, payload, 0, signatureBytes.length);
        System.arraycopy(globalIdBytes, 0, payload, signatureBytes.length, globalIdBytes.length);
        // The device id offset is the sum of the two earlier lengths, so a signature of any length
        // shifts both ids.
        System.arraycopy(deviceIdBytes, 0, payload, signatureBytes.length + globalIdBytes.length, deviceIdBytes.length);
        return payload;
    }
}
