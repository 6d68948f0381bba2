/*
 * Immutable response that carries one HearingAssistanceDirectionality. The constructor rejects
 * null. equals and hashCode both use only that field, so two responses match exactly when their
 * directionality values are equal.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance Directionality status response.
 */
public final class HearingAssistanceDirectionalityStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final HearingAssistanceDirectionality directionality;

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

    public HearingAssistanceDirectionalityStatusResponse(HearingAssistanceDirectionality directionality) {
        // Intrinsics.checkParameterIsNotNull throws when the argument is null and names the
        // parameter in its message.
        Intrinsics.checkParameterIsNotNull(directionality, "directionality");
        this.directionality = directionality;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Identity short-circuits to true; any other object must be this exact class and have
            // an equal directionality according to Intrinsics.areEqual.
            return (other instanceof HearingAssistanceDirectionalityStatusResponse) && Intrinsics.areEqual(this.directionality, ((HearingAssistanceDirectionalityStatusResponse) other).directionality);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HearingAssistanceDirectionality directionality = this.directionality;
        // A null value gives 0, matching the null-tolerant comparison in equals.
        if (directionality != null) {
            return directionality.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceDirectionalityStatusResponse(directionality=" + this.directionality + ")";
    }
}
