/*
 * Immutable BmapResponse carrying one WifiNetworkState. Its equality and hash derive from that
 * single field, so two instances holding the same state are interchangeable in sets and maps.
 */
package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import kotlin.jvm.internal.Intrinsics;

public final class WifiSetupStateResponse implements app.device.BmapResponse {


    public final WifiNetworkState networkState;
    public static final app.device.WifiSetupStateResponse.Companion Companion
        = new app.device.WifiSetupStateResponse.Companion((byte) 0);

    /**
     * A null argument throws here, so networkState is always non-null afterwards.
     */
    public WifiSetupStateResponse(WifiNetworkState networkState) {
        Intrinsics
            .checkNotNull(networkState, "networkState");
        this.networkState = networkState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class is final and checked by type, so an equal state inside a different wrapper
            // class still returns false.
            if ((other instanceof WifiSetupStateResponse)) {
                WifiSetupStateResponse wiFiEncryptedConfigureNetworkStatusResponse = (WifiSetupStateResponse) other;
                if (Intrinsics
                    .areEqual(networkState, wiFiEncryptedConfigureNetworkStatusResponse.networkState)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the state's own hash, with 0 used only for a null state.
        int n = 0;
        WifiNetworkState wifiNetworkState = this.networkState;
        if (wifiNetworkState != null) {
            n = wifiNetworkState.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // This label differs from the class name; match on it in logs.
        return "WiFiEncryptedConfigureNetworkStatusResponse(networkState=" + this.networkState + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
