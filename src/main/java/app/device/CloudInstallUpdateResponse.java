/*
 * Holds a long count of seconds as a value object, compared and hashed on that count alone; the
 * Companion has no factory.
 */
package app.device;

public final class CloudInstallUpdateResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final long numSeconds;

    public CloudInstallUpdateResponse(long numSeconds) {
        this.numSeconds = numSeconds;
    }


    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CloudInstallUpdateResponse) {
                CloudInstallUpdateResponse response = (CloudInstallUpdateResponse) object;
                // A plain primitive comparison; no tolerance or unit conversion is applied.
                if ((this.numSeconds == response.numSeconds ? 1 : 0) != 0) {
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
        long numSeconds = this.numSeconds;
        // Folds the high 32 bits into the low ones, matching Long.hashCode; e.g. numSeconds 1L<<32
        // gives 0x1_0000_0001, which truncates to 1.
        return (int) (numSeconds ^ (numSeconds >>> 32));
    }

    @Override
    public final String toString() {
        return "CloudInstallUpdateResultResponse(numSeconds=" + this.numSeconds + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }

}
