/*
 * Immutable wrapper around a single isComplete flag with value equality; instances with the same
 * flag are equal and hash alike.
 */
package app.device;

public final class SettingsSetupCompleteResponse implements BmapMarker {
    /**
     * Shared Companion instance with no state; the byte constructor argument is ignored.
     */
    public static final Companion companion = new Companion((byte) 0);
    private final boolean isComplete;

    public final boolean isComplete() {
        return this.isComplete;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SettingsSetupCompleteResponse) && this.isComplete == ((SettingsSetupCompleteResponse) other).isComplete;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean complete = this.isComplete;
        // The hash is 1 for true and 0 for false, consistent with equals comparing only the flag.
        return complete ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "SettingsSetupCompleteResponse(isComplete=" + this.isComplete + ")";
    }

    public SettingsSetupCompleteResponse(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
