/*
 * Wraps a raw byte blob of record data as a BmapResponse. The array is stored as given, not
 * copied, so later writes to it by the caller show through; toString prints the bytes via
 * Arrays.toString.
 */
package app.device;

import java.util.Arrays;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionRecordsResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final byte[] recordBlob;

    public DataCollectionRecordsResponse(@NotNull byte[] recordBlob) {
        Intrinsics.checkNotNull(recordBlob, "recordBlob");
        this.recordBlob = recordBlob;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DataCollectionRecordsResponse) {
                DataCollectionRecordsResponse response = (DataCollectionRecordsResponse) object;
                // This compares the arrays through Intrinsics.areEqual, while hashCode uses
                // Arrays.hashCode on the contents.
                if (Intrinsics.areEqual(this.recordBlob, response.recordBlob)) {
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
        // Arrays.hashCode hashes by content; e.g. for {1, 2}: 31*1+1 = 32, then 31*32+2 = 994.
        byte[] recordBlob = this.recordBlob;
        if (recordBlob != null) {
            return Arrays.hashCode(recordBlob);
        }
        return 0;
    }

    @Override
    public final String toString() {
        // Arrays.toString renders the contents, such as [1, 2], rather than the array's identity
        // string.
        return "DataCollectionRecordsStatusResponse(recordBlob=" + Arrays.toString(this.recordBlob) + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
