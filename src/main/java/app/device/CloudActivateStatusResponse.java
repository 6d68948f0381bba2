/*
 * Immutable BmapResponse holding a single ActivationState. There is no packet decoder here:
 * instances are built by passing the state in directly, and the constructor rejects null. equals,
 * hashCode and toString all derive from that one state.
 */
package app.device;

import com.tellalin.bmap.model.enums.ActivationState;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CloudActivateStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final ActivationState activationState;

    public CloudActivateStatusResponse(@NotNull ActivationState activationState) {
        Intrinsics.checkNotNull(activationState, "activationState");
        this.activationState = activationState;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality requires the same class and equal states under the null-safe
        // Intrinsics.areEqual; a reference to this object is equal without comparing.
        if (this != object) {
            if (object instanceof CloudActivateStatusResponse) {
                CloudActivateStatusResponse response = (CloudActivateStatusResponse) object;
                if (Intrinsics.areEqual(this.activationState, response.activationState)) {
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
        // Delegates to the state's hash, so equal states give equal hashes.
        ActivationState activationState = this.activationState;
        if (activationState != null) {
            return activationState.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "CloudActivateStatusResponse(activationState=" + this.activationState + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
