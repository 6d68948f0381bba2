/*
 * Immutable response holding two shorts, a step rate and a total. Equality compares both fields,
 * and the hash is stepRate*31+total.
 */
package app.device;

/**
 * HeartRate Step rate stats status response.
 */
public final class HeartRateStepRateStatsStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Private and stored unchanged; nothing relates the rate to the total.
     */
    private final short stepRate;
    private final short total;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateStepRateStatsStatusResponse(short stepRate, short total) {
        this.stepRate = stepRate;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Both fields must be equal once the class check passes.
            return (other instanceof HeartRateStepRateStatsStatusResponse) && this.stepRate == ((HeartRateStepRateStatsStatusResponse) other).stepRate && this.total == ((HeartRateStepRateStatsStatusResponse) other).total;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, stepRate 100 and total 7 give 100*31+7 = 3107.
        return (this.stepRate * 31) + this.total;
    }

    public String toString() {
        // Each short is cast to int so that it prints as a signed decimal number.
        return "HeartRateStepRateStatsStatusResponse(stepRate=" + ((int) this.stepRate) + ", total=" + ((int) this.total) + ")";
    }
}
