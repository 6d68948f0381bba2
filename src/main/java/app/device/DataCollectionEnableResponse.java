/*
 * Wraps an enabled flag as a BmapResponse value, with equality, hashing and toString all based on
 * that flag.
 */
package app.device;

public final class DataCollectionEnableResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public final boolean enabled;

    public DataCollectionEnableResponse(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DataCollectionEnableResponse) {
                DataCollectionEnableResponse response = (DataCollectionEnableResponse) object;
                // Equal exactly when both flags agree; the ternary turns the comparison into 1 or
                // 0 and tests it against zero.
                if ((this.enabled == response.enabled ? 1 : 0) != 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so exactly two hash values can occur.
        boolean enabled = this.enabled;
        if (enabled) {
            return 1;
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "DataCollectionEnableResponse(enabled=" + this.enabled + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
