/*
 * Final BmapResponse wrapping a single non-null WifiNetworkState. Equality and hash both come
 * solely from that state.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiCredentialStateResponse implements app.device.BmapResponse {

    public final WifiNetworkState networkState;
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Throws on a null state before assignment, so the field is always set.
     */
    public WifiCredentialStateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // An exact-type check, so a different Wifi response with an equal state still returns
            // false.
            if ((other instanceof WifiCredentialStateResponse)) {
                WifiCredentialStateResponse wiFiRemoveNetworkResultResponse = (WifiCredentialStateResponse) other;
                if (Intrinsics
                    .areEqual(networkState, wiFiRemoveNetworkResultResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the state's own hash; the zero fallback only applies to a null state.
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // The label printed here is not the class name.
        return "WiFiRemoveNetworkResultResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }


}
