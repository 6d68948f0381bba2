/*
 * Holds a version string decoded from a packet. fromPacket decodes the entire payload as UTF-8
 * into the private version field, which can then be read only through toString, equals and
 * hashCode.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FBlockInfoStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Private, unlike the public fields of the other responses, so no accessor exposes the
     * version.
     */
    @NotNull
    private final String version;

    public FBlockInfoStatusResponse(@NotNull String version) {
        Intrinsics.checkNotNull(version, "version");
        this.version = version;
    }


    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FBlockInfoStatusResponse) {
                FBlockInfoStatusResponse response = (FBlockInfoStatusResponse) object;
                if (Intrinsics.areEqual(this.version, response.version)) {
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
        String version = this.version;
        if (version != null) {
            return version.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ControlFBlockInfoStatusResponse(version=" + this.version + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * STATUS payload: the function block version, UTF-8.
         */
        public final FBlockInfoStatusResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Every payload byte goes into the string, including trailing zero bytes; the String
            // constructor replaces invalid UTF-8 sequences with U+FFFD.
            return new FBlockInfoStatusResponse(new String(packet.payload, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

}
