/*
 * Decodes a one-record read result from a packet. The static fromPacket checks the function and
 * requires a one-byte payload, then indexes OneRecord.ReadResult by that byte.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionOneRecordResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final OneRecord.ReadResult segment;

    public DataCollectionOneRecordResponse(OneRecord.ReadResult segment) {
        this.segment = segment;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        @NotNull
        public static DataCollectionOneRecordResponse fromPacket(@NotNull Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Either check failing throws IllegalArgumentException, so only
            // DATA_COLLECTION_ONE_RECORD packets with exactly one payload byte get through.
            if (!(packet.function == BmapFunction.DATA_COLLECTION_ONE_RECORD)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else if (!(packet.payload.length == 1)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else {
                OneRecord.ReadResult segment = null;

                // Unknown indices leave the result null.
                try {
                    // The byte is signed, so values 0x80 to 0xFF give a negative index; these also
                    // throw and are caught, leaving segment null.
                    segment = OneRecord.ReadResult.values()[packet.payload[0]];
                } catch (ArrayIndexOutOfBoundsException ignored) {

                }

                return new DataCollectionOneRecordResponse(
                        segment
                );
            }
        }
    }
}
