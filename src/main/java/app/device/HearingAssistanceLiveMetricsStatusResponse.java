/*
 * Immutable response carrying one HearingAssistanceLiveMetrics snapshot. The constructor refuses
 * null. Equality and hashing come from that snapshot alone, so two responses with equal metrics
 * count as the same.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLiveMetrics;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Live metrics status response.
 */
public final class HearingAssistanceLiveMetricsStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * The only state; it is final and non-null after construction.
     */
    public final HearingAssistanceLiveMetrics liveMetrics;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceLiveMetricsStatusResponse(HearingAssistanceLiveMetrics liveMetrics) {
        // Intrinsics.checkParameterIsNotNull throws when the argument is null, so no instance can
        // wrap a missing snapshot.
        Intrinsics.checkParameterIsNotNull(liveMetrics, "liveMetrics");
        this.liveMetrics = liveMetrics;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Returns true for the same object; otherwise the other object must be this class with
            // metrics that are equal under Intrinsics.areEqual, where two nulls count as equal.
            return (other instanceof HearingAssistanceLiveMetricsStatusResponse) && Intrinsics.areEqual(this.liveMetrics, ((HearingAssistanceLiveMetricsStatusResponse) other).liveMetrics);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceLiveMetrics liveMetrics = this.liveMetrics;
        // A null value yields 0, keeping the contract with equals.
        if (liveMetrics != null) {
            return liveMetrics.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceLiveMetricsStatusResponse(liveMetrics=" + this.liveMetrics + ")";
    }
}
