/*
 * Immutable response holding a whole number of minutes, compared and hashed by that number alone.
 */
package app.device;

/**
 * HearingAssistance Doff auto-off time status response.
 */
public final class HearingAssistanceDoffAutoOffTimeStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Stored as given, with no range check, so zero or negative counts pass through unchanged.
     */
    public final int minutes;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceDoffAutoOffTimeStatusResponse(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof HearingAssistanceDoffAutoOffTimeStatusResponse) && this.minutes == ((HearingAssistanceDoffAutoOffTimeStatusResponse) other).minutes;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The count itself is the hash; for example, 30 minutes hashes to 30.
        return this.minutes;
    }

    public String toString() {
        return "HearingAssistanceDoffAutoOffTimeStatusResponse(minutes=" + this.minutes + ")";
    }
}
