/*
 * Final response type wrapping a single WifiNetworkState. The constructor rejects null, equals
 * compares the state null-safely, and hashCode returns the state's hash unchanged.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiNetworkStateResponse implements app.device.BmapResponse {

    public final WifiNetworkState networkState;
    public static final app.device.WifiNetworkStateResponse.Companion Companion
        = new app.device.WifiNetworkStateResponse.Companion((byte) 0);

    /**
     * A null state fails here, before the final field is written.
     */
    public WifiNetworkStateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only this exact class can match; sibling wrappers of the same state type never
            // compare equal.
            if ((other instanceof WifiNetworkStateResponse)) {
                WifiNetworkStateResponse wiFiConfigureNetworkStatusResponse = (WifiNetworkStateResponse) other;
                if (Intrinsics.areEqual(networkState, wiFiConfigureNetworkStatusResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With the field non-null after construction, this always returns the state's hash.
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // The printed label is not the class name; use it when searching output.
        return "WiFiConfigureNetworkStatusResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {
            private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
