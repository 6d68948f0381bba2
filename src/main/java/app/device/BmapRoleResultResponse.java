/*
 * Carries a single BmapRole decoded from a packet payload. The Companion's fromPacket maps the
 * first payload byte through BmapRole.getByValue and builds the response; equals, hashCode and
 * toString all key on that role alone.
 */
package app.device;

import com.tellalin.bmap.model.enums.BmapRole;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class BmapRoleResultResponse implements BmapResponse {

    /**
     * Shared Companion instance through which callers reach fromPacket.
     */
    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final BmapRole bmapRole;

    public BmapRoleResultResponse(@NotNull BmapRole bmapRole) {
        Intrinsics.checkNotNull(bmapRole, "bmapRole");
        this.bmapRole = bmapRole;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof BmapRoleResultResponse) {
                BmapRoleResultResponse response = (BmapRoleResultResponse) object;
                if (Intrinsics.areEqual(this.bmapRole, response.bmapRole)) {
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
        BmapRole bmapRole = this.bmapRole;
        if (bmapRole != null) {
            return bmapRole.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ControlBmapRoleStatusResultResponse(bmapRole=" + this.bmapRole + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }

        /**
         * RESULT payload [bmapRole].
         */
        public final BmapRoleResultResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNull(packet, "packet");
            // Only payload[0] is read and any further bytes are ignored; an empty payload throws
            // ArrayIndexOutOfBoundsException, and a null from getByValue would be rejected by the
            // constructor's null check.
            return new BmapRoleResultResponse(BmapRole.getByValue(packet.payload[0]));
        }
    }

}
