/*
 * Immutable response carrying one HearingAssistanceMuting value. The constructor rejects null. Two
 * responses are equal, and hash alike, exactly when their muting values are equal.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Muting status response.
 */
public final class HearingAssistanceMutingStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final HearingAssistanceMuting muting;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose byte argument is ignored; the static Companion field is created
         * through it.
         */
        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceMutingStatusResponse(HearingAssistanceMuting muting) {
        // Fails with an exception that names the parameter when the argument is null.
        Intrinsics.checkParameterIsNotNull(muting, "muting");
        this.muting = muting;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Identity short-circuits; otherwise the class must match and the muting values must
            // be equal under Intrinsics.areEqual.
            return (other instanceof HearingAssistanceMutingStatusResponse) && Intrinsics.areEqual(this.muting, ((HearingAssistanceMutingStatusResponse) other).muting);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceMuting muting = this.muting;
        // Null gives 0, matching the null-tolerant comparison in equals.
        if (muting != null) {
            return muting.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceMutingStatusResponse(muting=" + this.muting + ")";
    }
}
