/*
 * Immutable wrapper around one public isAuxCablePresent flag with value equality.
 */
package app.device;

public final class StatusAuxCableDetectionResponse implements BmapMarker {
    /**
     * Shared Companion instance with no state; the byte argument is ignored.
     */
    public static final Companion companion = new Companion((byte) 0);
    public final boolean isAuxCablePresent;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StatusAuxCableDetectionResponse) && this.isAuxCablePresent == ((StatusAuxCableDetectionResponse) other).isAuxCablePresent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean present = this.isAuxCablePresent;
        // Returns 1 when the flag is set and 0 otherwise, which agrees with equals comparing only
        // the flag.
        return present ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "StatusAuxCableDetectionResponse(isAuxCablePresent=" + this.isAuxCablePresent + ")";
    }

    public StatusAuxCableDetectionResponse(boolean isAuxCablePresent) {
        this.isAuxCablePresent = isAuxCablePresent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
