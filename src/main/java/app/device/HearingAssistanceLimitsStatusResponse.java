/*
 * Immutable response wrapping one HearingAssistanceLimits value. The constructor rejects null.
 * equals, hashCode and toString depend only on that value, so equal limits make equal responses.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLimits;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Limits status response.
 */
public final class HearingAssistanceLimitsStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final HearingAssistanceLimits limits;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose byte argument is ignored; the static Companion field is built
         * through it, and it only forwards to the private constructor.
         */
        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceLimitsStatusResponse(HearingAssistanceLimits limits) {
        // Throws from Intrinsics.checkParameterIsNotNull, naming the parameter, when the argument
        // is null.
        Intrinsics.checkParameterIsNotNull(limits, "limits");
        this.limits = limits;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Same object means true; otherwise the class must match exactly and the limits must
            // be equal under Intrinsics.areEqual.
            return (other instanceof HearingAssistanceLimitsStatusResponse) && Intrinsics.areEqual(this.limits, ((HearingAssistanceLimitsStatusResponse) other).limits);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceLimits limits = this.limits;
        // A null value gives 0, which keeps hashing in line with the null-tolerant equals.
        if (limits != null) {
            return limits.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceLimitsStatusResponse(limits=" + this.limits + ")";
    }
}
