/*
 * Wraps an AuthenticationPackets.SupportedFunctions value as an immutable BmapResponse, with
 * equality and hashing driven by that one field alone. The constructor rejects null, and the
 * nested Companion is an empty holder with no factory.
 */
package app.device;

import com.tellalin.bmap.model.factories.AuthenticationPackets;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AllStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final AuthenticationPackets.SupportedFunctions supportedFunctions;

    public AllStatusResponse(@NotNull AuthenticationPackets.SupportedFunctions supportedFunctions) {
        Intrinsics.checkNotNull(supportedFunctions, "supportedFunctions");
        this.supportedFunctions = supportedFunctions;
    }

    /**
     * A reference to this object is equal at once; otherwise the other object must be an
     * AllStatusResponse whose field passes Intrinsics.areEqual, a null-safe equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AllStatusResponse) {
                AllStatusResponse response = (AllStatusResponse) object;
                if (Intrinsics.areEqual(this.supportedFunctions, response.supportedFunctions)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the field's own hash, keeping hashing consistent with equals.
     */
    @Override
    public final int hashCode() {
        AuthenticationPackets.SupportedFunctions supportedFunctions = this.supportedFunctions;
        if (supportedFunctions != null) {
            return supportedFunctions.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "AuthenticationGetAllStatusResponse(supportedFunctions=" + this.supportedFunctions + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
