/*
 * Value wrapper around one non-null WifiNetworkState, exposed as a BmapResponse. equals and
 * hashCode delegate to that state, and the companion carries no data.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiStateUpdateResponse implements app.device.BmapResponse {
    public final WifiNetworkState networkState;
    public static final app.device.WifiStateUpdateResponse.Companion Companion
        = new app.device.WifiStateUpdateResponse.Companion((byte) 0);

    /**
     * Rejects null before storing, which is why the null branch below is never taken.
     */
    public WifiStateUpdateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only another instance of this exact class is compared; anything else returns false.
            if ((other instanceof WifiStateUpdateResponse)) {
                WifiStateUpdateResponse wiFiConfigureNetworkResultResponse = (WifiStateUpdateResponse) other;
                if (Intrinsics.areEqual(networkState, wiFiConfigureNetworkResultResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal states yield equal hashes, matching equals.
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name.
        return "WiFiConfigureNetworkResultResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

}
