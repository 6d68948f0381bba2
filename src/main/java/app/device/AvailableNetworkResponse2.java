/*
 * Immutable BmapResponse holding a single AvailableNetwork, identical in shape to its sibling
 * wrapper but a distinct type. Equality is null-safe equality of the wrapped network. The hash is
 * simply that network's hash, so instances drop into hash-based collections alongside the network
 * they wrap.
 */
package app.device;

import com.tellalin.bmap.model.wifi.AvailableNetwork;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableNetworkResponse2 implements app.device.BmapResponse {

    public final AvailableNetwork availableNetwork;
    public static final app.device.AvailableNetworkResponse2.Companion Companion
        = new app.device.AvailableNetworkResponse2.Companion((byte) 0);

    public AvailableNetworkResponse2(AvailableNetwork availableNetwork) {
        // A null argument throws here, before the field is assigned.
        Intrinsics
            .checkNotNull(availableNetwork, "availableNetwork");
        this.availableNetwork = availableNetwork;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class is final and the check is by exact type, so a different wrapper holding
            // the same network never compares equal.
            if ((other instanceof AvailableNetworkResponse2)) {
                AvailableNetworkResponse2 wiFiGetSecurityTypeStatusResponse = (AvailableNetworkResponse2) other;
                if (Intrinsics
                    .areEqual(availableNetwork, wiFiGetSecurityTypeStatusResponse.availableNetwork)) return true;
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
        // toString prints a label other than the class name; match that text when reading logs.
        return "WiFiGetSecurityTypeStatusResponse(availableNetwork=" + this.availableNetwork + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
