/*
 * Immutable value wrapper that carries one AvailableNetwork as a BmapResponse. The constructor
 * rejects null, and equals and hashCode both use only that one field, so two responses wrapping
 * equal networks act as the same key in a map or set. A static Companion instance with no state is
 * built when the class loads.
 */
package app.device;

import com.tellalin.bmap.model.wifi.AvailableNetwork;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableNetworkResponse implements app.device.BmapResponse {
    public final AvailableNetwork availableNetwork;
    public static final Companion Companion = new Companion((byte) 0);

    public AvailableNetworkResponse(AvailableNetwork availableNetwork) {
        // Fails fast on null, so availableNetwork is never null once built and the null branch in
        // hashCode always takes the non-null path.
        Intrinsics
            .checkNotNull(availableNetwork, "availableNetwork");
        this.availableNetwork = availableNetwork;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof AvailableNetworkResponse)) {
                AvailableNetworkResponse wiFiAvailableNetworksStatusResponse = (AvailableNetworkResponse) other;
                if (Intrinsics
                    .areEqual(availableNetwork, wiFiAvailableNetworksStatusResponse.availableNetwork)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = 0;
        AvailableNetwork availableNetwork = this.availableNetwork;
        if (availableNetwork != null) {
            n = availableNetwork.hashCode();
        }
        return n;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, so log searches must use this label.
        return "WiFiAvailableNetworksStatusResponse(availableNetwork=" + this.availableNetwork + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

}
