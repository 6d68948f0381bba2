/*
 * Immutable record of two link flags plus an AnalyticsResponse. The constructor null-checks the
 * analytics object, and equality and hashing combine all three fields in the same order, so the
 * two methods stay consistent with each other.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class UnifiedCommsLinkResponse implements app.device.BmapResponse {

    public final boolean inPdl;
    public final boolean isLinked;
    public final AnalyticsResponse analyticsResponse;
    public static final Factory Companion = new Factory();

    /**
     * Only analyticsResponse is checked; both booleans are accepted in any combination, including
     * linked while not in the list.
     */
    public UnifiedCommsLinkResponse(boolean inPdl, boolean isLinked, AnalyticsResponse analyticsResponse) {
        Intrinsics
            .checkNotNull(analyticsResponse, "analyticsResponse");
        this.inPdl = inPdl;
        this.isLinked = isLinked;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof UnifiedCommsLinkResponse)) {
                UnifiedCommsLinkResponse statusUnifiedCommunicationsLinkResponse = (UnifiedCommsLinkResponse) other;
                // The flags are compared before the analytics object, so a differing flag
                // short-circuits without calling its equals; every mismatch falls through to the
                // single false return.
                int n = this.inPdl == statusUnifiedCommunicationsLinkResponse.inPdl ? 1 : 0;
                if (n != 0) {
                    n = this.isLinked == statusUnifiedCommunicationsLinkResponse.isLinked ? 1 : 0;
                    if (n != 0 && Intrinsics
                        .areEqual(this.analyticsResponse, statusUnifiedCommunicationsLinkResponse.analyticsResponse))
                        return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n2 = 0;
        int n3 = this.inPdl ? 1 : 0;
        n3 = n3 != 0 ? 1 : n3;
        int n = this.isLinked ? 1 : 0;
        // Computes (inPdl*31 + isLinked)*31 with each flag as 1 or 0, then adds the analytics
        // hash. For example, inPdl true and isLinked false gives 31*31 = 961 plus that hash.
        n = (n3 * 31 + (n != 0 ? 1 : n)) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        if (analyticsResponse != null) {
            n2 = analyticsResponse.hashCode();
        }
        return n + n2;
    }

    @Override
    public String toString() {
        return "StatusUnifiedCommunicationsLinkResponse(inPdl=" + this.inPdl + ", isLinked=" + this.isLinked + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    /**
     * Stateless; the byte-taking constructor just delegates to the private no-arg one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }
    }
}
