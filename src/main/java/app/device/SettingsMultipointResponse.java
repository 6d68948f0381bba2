/*
 * Immutable pair of the isSupported and isEnabled flags, with value equality over both. The
 * constructor takes isSupported first, which is the reverse of the field declaration order, so
 * callers must pass arguments in that order.
 */
package app.device;

public final class SettingsMultipointResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final boolean isEnabled;
    public final boolean isSupported;

    public SettingsMultipointResponse(boolean isSupported, boolean isEnabled) {
        this.isSupported = isSupported;
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsMultipointResponse)) {
                SettingsMultipointResponse settingsMultipointResponse = (SettingsMultipointResponse) other;
                if (this.isSupported == settingsMultipointResponse.isSupported) {
                    if (this.isEnabled == settingsMultipointResponse.isEnabled) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.isSupported ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // The hash is isSupported times 31 plus isEnabled, so the four flag combinations map to 0,
        // 1, 31 and 32; for example, supported but not enabled gives 31.
        i *= 31;
        int i2 = this.isEnabled ? 1 : 0;

        return i + i2;
    }

    @Override
    public final String toString() {
        return "SettingsMultipointResponse(isSupported=" + this.isSupported + ", isEnabled=" + this.isEnabled + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
