/*
 * Immutable response holding a single status byte, compared and hashed by that byte alone.
 */
package app.device;

/**
 * HeartRate Heart rate reading reliability status response.
 */
public final class HeartRateHeartRateReadingReliabilityStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Private, and read only by equals, hashCode and toString here.
     */
    private final byte status;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateHeartRateReadingReliabilityStatusResponse(byte status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal when both objects are this class and hold the same byte.
            return (other instanceof HeartRateHeartRateReadingReliabilityStatusResponse) && this.status == ((HeartRateHeartRateReadingReliabilityStatusResponse) other).status;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The byte widens with its sign, so a byte with the top bit set gives a negative hash; for
        // example, (byte) -1 hashes to -1.
        return this.status;
    }

    public String toString() {
        // The int cast prints the signed numeric value, so a byte with the top bit set shows as
        // negative.
        return "HeartRateHeartRateReadingReliabilityStatusResponse(status=" + ((int) this.status) + ")";
    }
}
