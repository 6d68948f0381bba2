/*
 * Immutable response pairing a HeartRateMonitorStatus with a short heart-rate value. The
 * constructor rejects a null status. Equality needs both parts to match, and the hash mixes the
 * status hash with the rate.
 */
package app.device;

import com.tellalin.bmap.model.enums.HeartRateMonitorStatus;
import kotlin.jvm.internal.Intrinsics;

/**
 * HeartRate Heart rate status response.
 */
public final class HeartRateHeartRateStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    public final HeartRateMonitorStatus status;
    /**
     * Stored as given; the status is not checked before this value is accepted.
     */
    public final short heartRate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateHeartRateStatusResponse(HeartRateMonitorStatus status, short heartRate) {
        // Only status is checked for null, because the short cannot be null.
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.heartRate = heartRate;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The status values are compared with Intrinsics.areEqual and the rates with ==, so
            // both must match.
            return (other instanceof HeartRateHeartRateStatusResponse) && Intrinsics.areEqual(this.status, ((HeartRateHeartRateStatusResponse) other).status) && this.heartRate == ((HeartRateHeartRateStatusResponse) other).heartRate;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HeartRateMonitorStatus heartRateMonitorStatus = this.status;
        // Computed as the status hash (0 for null) times 31, plus the rate; for example, a status
        // hash of 2 and a rate of 70 give 2*31+70 = 132.
        return ((heartRateMonitorStatus != null ? heartRateMonitorStatus.hashCode() : 0) * 31) + this.heartRate;
    }

    public String toString() {
        return "HeartRateHeartRateStatusResponse(status=" + this.status + ", heartRate=" + ((int) this.heartRate) + ")";
    }
}
