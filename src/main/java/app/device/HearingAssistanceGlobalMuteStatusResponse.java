/*
 * Immutable response holding one mute flag, compared and hashed by that flag alone.
 */
package app.device;

/**
 * HearingAssistance Global mute status response.
 */
public final class HearingAssistanceGlobalMuteStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final boolean muted;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceGlobalMuteStatusResponse(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal when both objects are this class and have the same flag value.
            return (other instanceof HearingAssistanceGlobalMuteStatusResponse) && this.muted == ((HearingAssistanceGlobalMuteStatusResponse) other).muted;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, so the two states always produce different hashes.
        boolean muted = this.muted;
        if (muted) {
            return 1;
        }
        return muted ? 1 : 0;
    }

    public String toString() {
        // The text label reads isMuted although the field is named muted, so anything that parses
        // this output must expect that key.
        return "HearingAssistanceGlobalMuteStatusResponse(isMuted=" + this.muted + ")";
    }
}
