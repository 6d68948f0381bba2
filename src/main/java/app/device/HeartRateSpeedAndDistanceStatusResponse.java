/*
 * Immutable response holding two shorts, speed and distance. Equality needs both to match, and the
 * hash is speed*31+distance.
 */
package app.device;

/**
 * HeartRate Speed and distance status response.
 */
public final class HeartRateSpeedAndDistanceStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Both values are stored as given, with no range check, so negatives are kept.
     */
    private final short speed;
    private final short distance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateSpeedAndDistanceStatusResponse(short speed, short distance) {
        this.speed = speed;
        this.distance = distance;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Compares speed first, then distance.
            return (other instanceof HeartRateSpeedAndDistanceStatusResponse) && this.speed == ((HeartRateSpeedAndDistanceStatusResponse) other).speed && this.distance == ((HeartRateSpeedAndDistanceStatusResponse) other).distance;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, speed 3 and distance 10 give 3*31+10 = 103.
        return (this.speed * 31) + this.distance;
    }

    public String toString() {
        // The casts print both values as signed decimals.
        return "HeartRateSpeedAndDistanceStatusResponse(speed=" + ((int) this.speed) + ", distance=" + ((int) this.distance) + ")";
    }
}
