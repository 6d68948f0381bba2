/*
 * Holds a CipherPublicKeyConfig as an immutable BmapResponse. The constructor rejects null, and
 * equality, hashing and toString all defer to that config object, so two responses match exactly
 * when CipherPublicKeyConfig.equals says their configs do. There is no packet decoder in this
 * class.
 */
package app.device;

import com.tellalin.bmap.model.authentication.CipherPublicKeyConfig;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PublicKeyWithCipherStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final CipherPublicKeyConfig cipherPublicKeyConfig;

    public PublicKeyWithCipherStatusResponse(@NotNull CipherPublicKeyConfig cipherPublicKeyConfig) {
        Intrinsics.checkNotNull(cipherPublicKeyConfig, "cipherPublicKeyConfig");
        this.cipherPublicKeyConfig = cipherPublicKeyConfig;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Any other type, or null, is unequal before the configs are compared.
            if (object instanceof PublicKeyWithCipherStatusResponse) {
                PublicKeyWithCipherStatusResponse response = (PublicKeyWithCipherStatusResponse) object;
                if (Intrinsics.areEqual(this.cipherPublicKeyConfig, response.cipherPublicKeyConfig)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the config's hash so that equal configs hash alike.
        CipherPublicKeyConfig cipherPublicKeyConfig = this.cipherPublicKeyConfig;
        if (cipherPublicKeyConfig != null) {
            return cipherPublicKeyConfig.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        // The config's own toString determines the output.
        return "AuthenticationPublicKeyWithCipherStatusResponse(cipherPublicKeyConfig=" + this.cipherPublicKeyConfig + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
