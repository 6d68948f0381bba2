/*
 * Builds the packet that sends an ECDHE public key to the device under a product key id. A static
 * helper assembles the payload so it exists before the Packet constructor is called: the id goes
 * first as raw bytes, and the Base64-decoded key follows.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.Base64;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * AUTHENTICATION ECDHE_PUBLIC_KEY SET_GET, answered with a STATUS without payload; payload
 * [product key id (GUID, 16 bytes), ECDHE public key], the key Base64-decoded.
 */
public final class AuthenticationSetEcdhePublicKeyPacket extends Packet {
    @NotNull
    private final String productKeyId;
    @NotNull
    private final String ecdhePublicKey;

    public AuthenticationSetEcdhePublicKeyPacket(@NotNull String productKeyId, @NotNull String ecdhePublicKey) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_ECDHE_PUBLIC_KEY, 0, Operator.SET_GET, buildPayload(productKeyId, ecdhePublicKey), 12);
        this.productKeyId = productKeyId;
        this.ecdhePublicKey = ecdhePublicKey;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull String productKeyId, @NotNull String ecdhePublicKey) {
        Intrinsics.checkNotNull(productKeyId, "productKeyId");
        Intrinsics.checkNotNull(ecdhePublicKey, "ecdhePublicKey");
        // Hyphens are removed so only hex digits reach convertHexToBytes.
        byte[] keyIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(productKeyId, "-", "", false));
        byte[] keyBytes = Base64.decode(ecdhePublicKey, Base64.NO_WRAP);
        // Plain concatenation with no length prefix; for example, a 16-byte id and a 65-byte key
        // make 81 bytes, with the key starting at offset 16.
        byte[] payload = new byte[keyIdBytes.length + keyBytes.length];
        System.arraycopy(keyIdBytes, 0, payload, 0, keyIdBytes.length);
        System.arraycopy(keyBytes, 0, payload, keyIdBytes.length, keyBytes.length);
        return payload;
    }
}
