/*
 * Immutable response holding three short values named walk, run and vo2. They are compared field
 * by field and hashed with the usual multiply-by-31 scheme. The fields are private, and equals,
 * hashCode and toString are the only members shown reading them.
 */
package app.device;

/**
 * HeartRate Calibration info status response.
 */
public final class HeartRateCalibrationInfoStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Values are stored as given; a negative short stays negative.
     */
    private final short walk;
    private final short run;
    private final short vo2;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateCalibrationInfoStatusResponse(short walk, short run, short vo2) {
        this.walk = walk;
        this.run = run;
        this.vo2 = vo2;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Compares the three fields in order and stops at the first mismatch.
            return (other instanceof HeartRateCalibrationInfoStatusResponse) && this.walk == ((HeartRateCalibrationInfoStatusResponse) other).walk && this.run == ((HeartRateCalibrationInfoStatusResponse) other).run && this.vo2 == ((HeartRateCalibrationInfoStatusResponse) other).vo2;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The shorts widen to int before the arithmetic; for example, walk 1, run 2 and vo2 3 give
        // (1*31+2)*31+3 = 1026.
        return (((this.walk * 31) + this.run) * 31) + this.vo2;
    }

    public String toString() {
        // The casts make each value print as a signed decimal number.
        return "HeartRateCalibrationInfoStatusResponse(walk=" + ((int) this.walk) + ", run=" + ((int) this.run) + ", vo2=" + ((int) this.vo2) + ")";
    }
}
