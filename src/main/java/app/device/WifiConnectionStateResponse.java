/*
 * Immutable single-field response carrying one WifiNetworkState. Its hash is exactly that state's
 * hash, and equality is null-safe equality of the state.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiConnectionStateResponse implements app.device.BmapResponse {


    public final WifiNetworkState networkState;
    public static final app.device.WifiConnectionStateResponse.Companion Companion
        = new app.device.WifiConnectionStateResponse.Companion((byte) 0);

    /**
     * Null is rejected here, which keeps networkState non-null for the object's lifetime.
     */
    public WifiConnectionStateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof WifiConnectionStateResponse)) {
                // Any other class, including sibling responses that wrap the same WifiNetworkState
                // type, never compares equal to this one, even with the same state.
                WifiConnectionStateResponse wiFiRemoveNetworkStatusResponse = (WifiConnectionStateResponse) other;
                if (Intrinsics
                    .areEqual(networkState, wiFiRemoveNetworkStatusResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, so search logs for this label.
        return "WiFiRemoveNetworkStatusResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
