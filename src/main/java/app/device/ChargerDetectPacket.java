/*
 * Immutable value object holding a single flag for whether a charger is plugged in; equality and
 * hashing depend on that flag alone.
 */
package app.device;

import dagger.internal.Factory;

public final class ChargerDetectPacket implements app.device.BmapResponse {
    public final boolean isChargerPluggedIn;
    public static final app.device.ChargerDetectPacket.Factory Companion = new app.device.ChargerDetectPacket.Factory();

    public ChargerDetectPacket(boolean isChargerPluggedIn) {
        this.isChargerPluggedIn = isChargerPluggedIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof ChargerDetectPacket)) {
                ChargerDetectPacket statusChargerDetectResponse = (ChargerDetectPacket) other;
                int n = this.isChargerPluggedIn == statusChargerDetectResponse.isChargerPluggedIn ? 1 : 0;
                if (n != 0) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Maps the flag to 1 when true and 0 when false, so only two hash values ever occur.
        int n = this.isChargerPluggedIn ? 1 : 0;
        return n != 0 ? 1 : n;
    }

    @Override
    public String toString() {
        return "StatusChargerDetectResponse(isChargerPluggedIn=" + this.isChargerPluggedIn + ")";
    }

    /**
     * Stateless companion type; the byte-taking constructor discards its argument and delegates to
     * the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }
    }

}
