/*
 * Immutable response wrapping one HearingAssistanceOffsets value. The constructor rejects null.
 * equals and hashCode use only that value, so responses with equal offsets are interchangeable in
 * sets and maps.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Mapped Settings mode status response.
 */
public final class HearingAssistanceMappedSettingsModeStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final HearingAssistanceOffsets offsets;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose byte argument is ignored; only the static Companion field is
         * shown using it.
         */
        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceMappedSettingsModeStatusResponse(HearingAssistanceOffsets offsets) {
        // Throws when the argument is null, with the parameter name in the message.
        Intrinsics.checkParameterIsNotNull(offsets, "offsets");
        this.offsets = offsets;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Identity gives true; otherwise the class must match exactly and the offsets must be
            // equal under Intrinsics.areEqual.
            return (other instanceof HearingAssistanceMappedSettingsModeStatusResponse) && Intrinsics.areEqual(this.offsets, ((HearingAssistanceMappedSettingsModeStatusResponse) other).offsets);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceOffsets offsets = this.offsets;
        // Null hashes to 0, consistent with equals treating two nulls as equal.
        if (offsets != null) {
            return offsets.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceMappedSettingsModeStatusResponse(offsets=" + this.offsets + ")";
    }
}
