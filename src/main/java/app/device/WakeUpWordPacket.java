/*
 * Immutable wake-up-word status: the selected WakeUpWord, enabled and read-only flags, a
 * VpaPackets.SupportedWakeUpWords value and an AnalyticsResponse. The constructor parameter is
 * named selectedWuW but is stored in selectedWakeUpWord, and toString prints it under the
 * parameter's name. Equality and hashing use all five fields in one fixed order, so any added
 * field belongs in both methods.
 */
package app.device;

import com.tellalin.bmap.model.enums.WakeUpWord;
import com.tellalin.bmap.model.factories.VpaPackets;
import kotlin.jvm.internal.Intrinsics;

public final class WakeUpWordPacket implements app.device.BmapResponse {
    public final WakeUpWord selectedWakeUpWord;
    public final boolean isWuwEnabled;
    public final boolean isWuwReadOnly;
    public final VpaPackets.SupportedWakeUpWords supportedWakeUpWords;
    public final AnalyticsResponse analyticsResponse;
    public static final Factory Companion = new Factory();

    /**
     * Object arguments are null-checked before any assignment; the two flags are stored
     * independently, with nothing here tying read-only to enabled.
     */
    public WakeUpWordPacket(
        WakeUpWord selectedWuW,
        boolean isWuwEnabled,
        boolean isWuwReadOnly,
        VpaPackets.SupportedWakeUpWords supportedWakeUpWords,
        AnalyticsResponse analyticsResponse
    ) {
        Intrinsics
            .checkNotNull(selectedWuW, "selectedWuW");
        Intrinsics
            .checkNotNull(supportedWakeUpWords, "supportedWakeUpWords");
        Intrinsics.checkNotNull(analyticsResponse, "analyticsResponse");
        selectedWakeUpWord = selectedWuW;
        this.isWuwEnabled = isWuwEnabled;
        this.isWuwReadOnly = isWuwReadOnly;
        this.supportedWakeUpWords = supportedWakeUpWords;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof WakeUpWordPacket)) {
                WakeUpWordPacket vpaWuwStatusResponse = (WakeUpWordPacket) other;
                // Compares the selected word, enabled flag, read-only flag, supported words and
                // analytics in that order, returning false at the first difference.
                if (Intrinsics.areEqual(selectedWakeUpWord, vpaWuwStatusResponse.selectedWakeUpWord)) {
                    int n = this.isWuwEnabled == vpaWuwStatusResponse.isWuwEnabled ? 1 : 0;
                    if (n != 0) {
                        n = this.isWuwReadOnly == vpaWuwStatusResponse.isWuwReadOnly ? 1 : 0;
                        if (n != 0 && Intrinsics
                            .areEqual(supportedWakeUpWords, vpaWuwStatusResponse.supportedWakeUpWords) && Intrinsics
                            .areEqual(analyticsResponse, vpaWuwStatusResponse.analyticsResponse)) return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        WakeUpWord selectedWakeUPWord = this.selectedWakeUpWord;
        // A five-step fold with multiplier 31, flags as 1 or 0. For example, a word hash of 2 with
        // enabled true and read-only false gives ((2*31+1)*31+0)*31 = 60543 before the
        // supported-words hash is added and the total is multiplied by 31 again.
        int n = ((selectedWakeUPWord != null ? selectedWakeUPWord.hashCode() : 0)) * 31;
        int n2 = this.isWuwEnabled ? 1 : 0;
        n2 = (n + (n2 != 0 ? 1 : n2)) * 31;
        int n3 = this.isWuwReadOnly ? 1 : 0;
        n2 = (n2 + (n3 != 0 ? 1 : n3)) * 31;
        VpaPackets.SupportedWakeUpWords supportedWakeUenabledWords = this.supportedWakeUpWords;
        n2 = (n2 + (supportedWakeUenabledWords != null ? supportedWakeUenabledWords.hashCode() : 0)) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        n3 = 0;
        if (analyticsResponse != null) {
            n3 = analyticsResponse.hashCode();
        }
        return n2 + n3;
    }

    @Override
    public String toString() {
        return "VPAWUWStatusResponse(selectedWuW=" + this.selectedWakeUpWord + ", isWuwEnabled=" + this.isWuwEnabled + ", isWuwReadOnly=" + this.isWuwReadOnly + ", supportedWakeUpWords=" + this.supportedWakeUpWords + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    /**
     * No state; the byte argument is discarded.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }
    }
}
