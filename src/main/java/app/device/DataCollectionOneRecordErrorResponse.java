/*
 * Holds no decoding logic of its own. The private constructor blocks instances, and the only
 * member is a shared Companion object that has no state.
 */
package app.device;

/**
 * Owner of the ONE_RECORD ERROR decoding, which DataCollectionPacketDecoder runs inline: status
 * code 7 gives NoDataResponse, any other code a BmapErrorResponse.
 */
public final class DataCollectionOneRecordErrorResponse {
    public static final Companion Companion = new Companion((byte) 0);

    private DataCollectionOneRecordErrorResponse() {
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
