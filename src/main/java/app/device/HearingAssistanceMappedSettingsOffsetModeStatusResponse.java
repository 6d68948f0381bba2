/*
 * Immutable response holding a HearingAssistanceLoudness value. The constructor rejects null.
 * Equality, hashing and the text form are all taken from that single value.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Mapped Settings offset mode status response.
 */
public final class HearingAssistanceMappedSettingsOffsetModeStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Final and non-null after construction, so readers need no null check.
     */
    public final HearingAssistanceLoudness loudness;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceMappedSettingsOffsetModeStatusResponse(HearingAssistanceLoudness loudness) {
        // Intrinsics.checkParameterIsNotNull throws on null before the field is assigned.
        Intrinsics.checkParameterIsNotNull(loudness, "loudness");
        this.loudness = loudness;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Same object returns true; otherwise the object must be this exact class and the
            // loudness values must be equal under Intrinsics.areEqual, which accepts two nulls as
            // equal.
            return (other instanceof HearingAssistanceMappedSettingsOffsetModeStatusResponse) && Intrinsics.areEqual(this.loudness, ((HearingAssistanceMappedSettingsOffsetModeStatusResponse) other).loudness);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceLoudness loudness = this.loudness;
        // A null value hashes to 0 so that hashCode stays in step with equals.
        if (loudness != null) {
            return loudness.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceMappedSettingsOffsetModeStatusResponse(loudness=" + this.loudness + ")";
    }
}
