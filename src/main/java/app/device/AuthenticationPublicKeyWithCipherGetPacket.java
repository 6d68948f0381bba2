/*
 * Builds a GET packet for the authentication public-key-with-cipher function. Its payload is a
 * single byte: the value of the chosen cipher type, computed by a static helper inside the super
 * call.
 */
package app.device;

import com.tellalin.bmap.model.enums.CipherType;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationPublicKeyWithCipherGetPacket extends Packet {
    @NotNull
    private final CipherType cipherType;

    public AuthenticationPublicKeyWithCipherGetPacket(@NotNull CipherType cipherType) {
        super(FunctionBlock.AUTHENTICATION, BmapFunction.AUTHENTICATION_PUBLIC_KEY_WITH_CIPHER, 0, Operator.GET, cipherTypeBytes(cipherType), 12);
        this.cipherType = cipherType;
    }

    @NotNull
    private static byte[] cipherTypeBytes(@NotNull CipherType cipherType) {
        Intrinsics.checkNotNull(cipherType, "cipherType");
        byte[] payload = new byte[1];
        Byte value = cipherType.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "cipherType.value");
        // The boxed Byte is unboxed here, and the null check just above makes that step fail with
        // a clear message instead of a NullPointerException.
        payload[0] = (byte) value;
        return payload;
    }


}
