/*
 * Immutable response holding one short status rating, compared and hashed by that value alone.
 */
package app.device;

/**
 * HeartRate Optical sensor status status response.
 */
public final class HeartRateOpticalSensorStatusStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Private; the stored value is not checked against any range.
     */
    private final short statusRating;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateOpticalSensorStatusStatusResponse(short statusRating) {
        this.statusRating = statusRating;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal when both objects are this class with the same rating.
            return (other instanceof HeartRateOpticalSensorStatusStatusResponse) && this.statusRating == ((HeartRateOpticalSensorStatusStatusResponse) other).statusRating;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The short widens to int and serves as the hash; for example, 3 hashes to 3.
        return this.statusRating;
    }

    public String toString() {
        // The cast prints the rating as a signed decimal number.
        return "HeartRateOpticalSensorStatusStatusResponse(statusRating=" + ((int) this.statusRating) + ")";
    }
}
