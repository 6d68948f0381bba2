/*
 * Wraps one ClientInteractionState decoded from a STATUS or RESULT packet. The Companion's
 * fromPacket takes the first payload byte through ClientInteractionState.getByValue, and the
 * constructor then requires the resulting state to be non-null; equality and hashing follow that
 * state only.
 */
package app.device;

import com.tellalin.bmap.model.enums.ClientInteractionState;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ClientInteractionStatusResponse implements BmapResponse {

    /**
     * Static Companion instance; fromPacket is an instance method, so callers reach it through
     * this field.
     */
    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final ClientInteractionState clientInteractionState;

    public ClientInteractionStatusResponse(@NotNull ClientInteractionState clientInteractionState) {
        Intrinsics.checkNotNull(clientInteractionState, "clientInteractionState");
        this.clientInteractionState = clientInteractionState;
    }

    @Override
    public final boolean equals(Object object) {
        // The same instance returns true at once; any other type, including null, returns false
        // before the field is compared.
        if (this != object) {
            if (object instanceof ClientInteractionStatusResponse) {
                ClientInteractionStatusResponse response = (ClientInteractionStatusResponse) object;
                if (Intrinsics.areEqual(this.clientInteractionState, response.clientInteractionState)) {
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
        ClientInteractionState clientInteractionState = this.clientInteractionState;
        if (clientInteractionState != null) {
            return clientInteractionState.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ControlClientInteractionStatusResultResponse(clientInteractionState=" + this.clientInteractionState + ")";
    }
    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * STATUS/RESULT payload [clientInteractionState].
         */
        public final ClientInteractionStatusResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Reads just payload[0] and ignores trailing bytes; an empty payload throws
            // ArrayIndexOutOfBoundsException before any decoding.
            return new ClientInteractionStatusResponse(ClientInteractionState.getByValue(packet.payload[0]));
        }
    }
}
