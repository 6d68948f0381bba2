/*
 * Immutable response holding two shorts, a burn rate and a total. Equality compares both fields,
 * and the hash combines them as burnRate*31+total.
 */
package app.device;

/**
 * HeartRate Calories status response.
 */
public final class HeartRateCaloriesStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Private, and read only by the members shown here; there is no range check, so negatives are
     * kept.
     */
    private final short burnRate;
    private final short total;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateCaloriesStatusResponse(short burnRate, short total) {
        this.burnRate = burnRate;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Both fields must match once the class check passes.
            return (other instanceof HeartRateCaloriesStatusResponse) && this.burnRate == ((HeartRateCaloriesStatusResponse) other).burnRate && this.total == ((HeartRateCaloriesStatusResponse) other).total;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, burnRate 2 and total 5 give 2*31+5 = 67.
        return (this.burnRate * 31) + this.total;
    }

    public String toString() {
        return "HeartRateCaloriesStatusResponse(burnRate=" + ((int) this.burnRate) + ", total=" + ((int) this.total) + ")";
    }
}
