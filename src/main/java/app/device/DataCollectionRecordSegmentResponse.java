/*
 * Holds one OneRecord.Segment as a BmapResponse value. The constructor does no null check, so a
 * null segment is accepted; equals then matches another response with a null segment, and hashCode
 * returns 0.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionRecordSegmentResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final OneRecord.Segment recordSegment;
    public DataCollectionRecordSegmentResponse(OneRecord.Segment recordSegment) {
        this.recordSegment = recordSegment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DataCollectionRecordSegmentResponse) {
                DataCollectionRecordSegmentResponse response = (DataCollectionRecordSegmentResponse) object;
                // Intrinsics.areEqual handles a null on either side and returns true only when
                // both are null or the segments are equal.
                if (Intrinsics.areEqual(this.recordSegment, response.recordSegment)) {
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
        OneRecord.Segment recordSegment = this.recordSegment;
        if (recordSegment != null) {
            // Uses the segment's hash, keeping hashing consistent with equals.
            return recordSegment.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "DataCollectionOneRecordStatusResponse(recordSegment=" + this.recordSegment + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
