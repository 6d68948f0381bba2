/*
 * Immutable holder of one WifiNetworkState used as a BmapResponse. Two instances are equal exactly
 * when their states are equal, and their hash equals the state's hash. A stateless Companion is
 * built through its byte constructor at class load.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiMonitorStateResponse implements app.device.BmapResponse {

    public final WifiNetworkState networkState;
    public static final app.device.WifiMonitorStateResponse.Companion Companion
        = new app.device.WifiMonitorStateResponse.Companion((byte) 0);

    /**
     * The null check runs first, so no instance can exist with a null state.
     */
    public WifiMonitorStateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Identity returns true above; other types, including other state wrappers, return
            // false below.
            if ((other instanceof WifiMonitorStateResponse)) {
                WifiMonitorStateResponse wiFiEncryptedConfigureNetworkResultResponse = (WifiMonitorStateResponse) other;
                if (Intrinsics
                    .areEqual(networkState, wiFiEncryptedConfigureNetworkResultResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the state's hash, keeping it consistent with equals.
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // toString uses its own label rather than this class name.
        return "WiFiEncryptedConfigureNetworkResultResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
