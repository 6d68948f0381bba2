/*
 * Builds the packet that installs a rotating public key with its signature, tagged by a product
 * key id. A static helper decodes the three strings and concatenates them before the Packet
 * constructor runs, since the superclass call must come first.
 */
package app.device;

import kotlin.text.StringsKt;
import com.tellalin.bmap.utils.Base64;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * AUTHENTICATION ROTATING_PUBLIC_KEY SET_GET, answered with a STATUS without payload; payload
 * [product key id (GUID, 16 bytes), public key, signature], the key and signature Base64-decoded.
 */
public final class AuthenticationSetRotatingPublicKeyPacket extends Packet {
    @NotNull
    private final String productKeyId;
    @NotNull
    private final String publicKey;
    @NotNull
    private final String signature;

    public AuthenticationSetRotatingPublicKeyPacket(@NotNull String productKeyId, @NotNull String publicKey, @NotNull String signature) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_ROTATING_PUBLIC_KEY, 0, Operator.SET_GET, buildPayload(productKeyId, publicKey, signature), 12);
        this.productKeyId = productKeyId;
        this.publicKey = publicKey;
        this.signature = signature;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull String productKeyId, @NotNull String publicKey, @NotNull String signature) {
        Intrinsics.checkNotNull(productKeyId, "productKeyId");
        Intrinsics.checkNotNull(publicKey, "publicKey");
        Intrinsics.checkNotNull(signature, "signature");
        // Hyphens are stripped so the GUID text is pure hex for convertHexToBytes.
        byte[] keyIdBytes = ByteUtils.convertHexToBytes(StringsKt.replace(productKeyId, "-", "", false));
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        byte[] signatureBytes = Base64.decode(signature, Base64.NO_WRAP);
        // Id, key, then signature, back to back; for example, 16 + 65 + 64 bytes give 145, with
        // the signature at offset 81.
        byte[] payload = new byte[keyIdBytes.length + publicKeyBytes.length + signatureBytes.length];
        System.arraycopy(keyIdBytes, 0, payload, 0, keyIdBytes.length);
        System.arraycopy(publicKeyBytes, 0, payload, keyIdBytes.length, publicKeyBytes.length);
        // The signature offset adds both earlier lengths, so a key of a different size moves the
        // signature.
        System.arraycopy(signatureBytes, 0, payload, keyIdBytes.length + publicKeyBytes.length, signatureBytes.length);
        return payload;
    }
}
