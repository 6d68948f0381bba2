/*
 * Decodes a two-field status: an in-progress flag and a stop-reason code. fromPacket reads payload
 * byte 0 for the flag and byte 1 for the reason, and the value methods combine both fields.
 */
package app.device;

import com.tellalin.bmap.model.enums.ChirpStopReasonCode;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ChirpStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final boolean inProgress;

    @NotNull
    public final ChirpStopReasonCode stopReason;

    public ChirpStatusResponse(boolean inProgress, @NotNull ChirpStopReasonCode stopReason) {
        Intrinsics.checkNotNull(stopReason, "stopReason");
        this.inProgress = inProgress;
        this.stopReason = stopReason;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ChirpStatusResponse) {
                ChirpStatusResponse response = (ChirpStatusResponse) object;
                // Both fields must match; the flag is compared first, so the reason is checked
                // only when the flags agree.
                if (this.inProgress == response.inProgress && Intrinsics.areEqual(this.stopReason, response.stopReason)) {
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
        // The flag becomes 1 or 0 and is scaled by 31 before the reason's hash is added; e.g.
        // inProgress true with a reason hash of h gives 31 + h.
        int result = (inProgress ? 1 : 0) * 31;

        ChirpStopReasonCode stopReason = this.stopReason;
        return result + (stopReason != null ? stopReason.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ControlChirpStatusResponse(inProgress=" + this.inProgress + ", stopReason=" + this.stopReason + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * STATUS payload [inProgress, stopReason].
         */
        public final ChirpStatusResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Only bit 0 of the first byte sets the flag, so 0x03 reads as true and 0x02 as false;
            // a payload shorter than two bytes throws ArrayIndexOutOfBoundsException.
            return new ChirpStatusResponse((packet.payload[0] & 1) != 0, ChirpStopReasonCode.getByValue(packet.payload[1]));
        }
    }
}
