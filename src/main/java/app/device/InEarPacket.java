/*
 * Immutable pair of booleans, one per bud, compared and hashed on both values together.
 */
package app.device;

/**
 * This packet holds InEar responses for Left and Right buds
 */
public final class InEarPacket implements app.device.BmapResponse {
    public final boolean inEarLeftBud;
    public final boolean inEarRightBud;
    public static final app.device.InEarPacket.Factory Companion = new app.device.InEarPacket.Factory();

    public InEarPacket(boolean inEarLeftBud, boolean inEarRightBud) {
        this.inEarLeftBud = inEarLeftBud;
        this.inEarRightBud = inEarRightBud;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof InEarPacket)) {
                InEarPacket statusInEarResponse = (InEarPacket) other;
                // The left bud is compared first; a mismatch there falls straight to the false
                // return below.
                int n = this.inEarLeftBud == statusInEarResponse.inEarLeftBud ? 1 : 0;
                if (n != 0) {
                    n = this.inEarRightBud == statusInEarResponse.inEarRightBud ? 1 : 0;
                    if (n != 0) return true;
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1 and the left one is weighted by 31: both in gives 32, only left
        // 31, only right 1, neither 0, so all four states hash distinctly.
        int n = this.inEarLeftBud ? 1 : 0;
        n = n != 0 ? 1 : n;
        int n2 = this.inEarRightBud ? 1 : 0;
        return n * 31 + (n2 != 0 ? 1 : n2);
    }

    @Override
    public String toString() {
        return "StatusInEarResponse(inEarLeftBud=" + this.inEarLeftBud + ", inEarRightBud=" + this.inEarRightBud + ")";
    }

    /**
     * Holds no state; its byte argument is ignored.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }
    }

}
