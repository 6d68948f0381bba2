/*
 * Holds a duration as a plain int, produced by the Companion's fromPacket, which turns the whole
 * payload into a number via ByteUtils.convertBytesToInt. Value semantics come from comparing and
 * hashing that int.
 */
package app.device;

import com.tellalin.bmap.utils.ByteUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ChirpResultResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final int duration;

    public ChirpResultResponse(int duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ChirpResultResponse) {
                ChirpResultResponse response = (ChirpResultResponse) object;
                if ((this.duration == response.duration ? 1 : 0) != 0) {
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
        // The duration is its own hash, so equal durations hash equally; e.g. a duration of 250
        // hashes to 250.
        return this.duration;
    }

    @Override
    public final String toString() {
        return "ControlChirpResultResponse(duration=" + this.duration + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * RESULT payload [duration], the whole payload read as one unsigned big-endian number.
         */
        public final ChirpResultResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // No length check is done here; how an empty or long payload is handled rests entirely
            // on ByteUtils.convertBytesToInt.
            return new ChirpResultResponse(ByteUtils.convertBytesToInt(packet.payload));
        }
    }

}
