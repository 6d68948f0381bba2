/*
 * Immutable response holding three shorts, min, max and mean. equals compares them field by field,
 * and hashCode combines them in that order using 31 as the multiplier.
 */
package app.device;

/**
 * HeartRate Heart rate stats status response.
 */
public final class HeartRateHeartRateStatsStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * No check ties the three values together, so min need not be at most mean or max.
     */
    private final short min;
    private final short max;
    private final short mean;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateHeartRateStatsStatusResponse(short min, short max, short mean) {
        this.min = min;
        this.max = max;
        this.mean = mean;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // All three fields must match, checked in the order min, max, mean.
            return (other instanceof HeartRateHeartRateStatsStatusResponse) && this.min == ((HeartRateHeartRateStatsStatusResponse) other).min && this.max == ((HeartRateHeartRateStatsStatusResponse) other).max && this.mean == ((HeartRateHeartRateStatsStatusResponse) other).mean;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, min 60, max 120 and mean 90 give (60*31+120)*31+90 = 61470.
        return (((this.min * 31) + this.max) * 31) + this.mean;
    }

    public String toString() {
        return "HeartRateHeartRateStatsStatusResponse(min=" + ((int) this.min) + ", max=" + ((int) this.max) + ", mean=" + ((int) this.mean) + ")";
    }
}
