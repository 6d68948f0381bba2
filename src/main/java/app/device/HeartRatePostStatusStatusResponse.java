/*
 * Immutable response holding one short status value, compared and hashed by that value alone.
 */
package app.device;

/**
 * HeartRate Post status status response.
 */
public final class HeartRatePostStatusStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Private and unchecked; any short value is accepted.
     */
    private final short status;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRatePostStatusStatusResponse(short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal when the class matches and the two shorts are equal.
            return (other instanceof HeartRatePostStatusStatusResponse) && this.status == ((HeartRatePostStatusStatusResponse) other).status;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The widened short is the hash; for example, a status of 4 hashes to 4.
        return this.status;
    }

    public String toString() {
        return "HeartRatePostStatusStatusResponse(status=" + ((int) this.status) + ")";
    }
}
