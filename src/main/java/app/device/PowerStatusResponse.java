/*
 * Decodes a power state from a STATUS packet. fromPacket maps the first payload byte through
 * PowerState.getByValue and the constructor refuses a null result; equality, hashing and toString
 * key on the state alone.
 */
package app.device;

import com.tellalin.bmap.model.enums.PowerState;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PowerStatusResponse implements BmapResponse {

    /**
     * Shared Companion instance; fromPacket is an instance method, so callers go through this
     * field.
     */
    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final PowerState powerState;

    public PowerStatusResponse(@NotNull PowerState powerState) {
        Intrinsics.checkNotNull(powerState, "powerState");
        this.powerState = powerState;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PowerStatusResponse) {
                PowerStatusResponse response = (PowerStatusResponse) object;
                if (Intrinsics.areEqual(this.powerState, response.powerState)) {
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
        // Delegates to the state's hash to stay consistent with equals.
        PowerState powerState = this.powerState;
        if (powerState != null) {
            return powerState.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ControlPowerStatusResponse(powerState=" + this.powerState + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * STATUS payload [powerState].
         */
        public final PowerStatusResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Reads payload[0] only; extra bytes are ignored, and an empty payload throws
            // ArrayIndexOutOfBoundsException.
            return new PowerStatusResponse(PowerState.getByValue(packet.payload[0]));
        }
    }
}
