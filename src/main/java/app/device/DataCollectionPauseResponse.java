/*
 * Wraps a paused flag as a BmapResponse value that is compared, hashed and printed on that flag
 * alone.
 */
package app.device;

public final class DataCollectionPauseResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final boolean isPaused;

    public DataCollectionPauseResponse(boolean isPaused) {
        this.isPaused = isPaused;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DataCollectionPauseResponse) {
                DataCollectionPauseResponse response = (DataCollectionPauseResponse) object;
                // Equal only when both flags match; the ternary maps the comparison to 1 or 0
                // before the test.
                if ((this.isPaused == response.isPaused ? 1 : 0) != 0) {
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
        // True yields 1; false reaches the final return, which yields 0, so the hash is always 1
        // or 0.
        boolean isPaused = this.isPaused;
        if (isPaused) {
            return 1;
        }
        return isPaused ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "DataCollectionPauseResponse(isPaused=" + this.isPaused + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
