/*
 * Unchecked exception that carries one Packet and takes its equality, hash code and string form
 * from that packet alone.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class BadBmapOperatorException extends RuntimeException {
    public BadBmapOperatorException(Packet packet) {
        // A null packet is rejected here, so the null branches in equals and hashCode are not
        // reached by instances built through this constructor.
        Intrinsics.checkNotNull(packet, "packet");
        this.packet = packet;
    }

    private final Packet packet;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof BadBmapOperatorException) {
            Packet packet = this.packet;
            BadBmapOperatorException other2 = (BadBmapOperatorException) other;
            if (!(packet != null) ? !(other2.packet != null) :
                    packet.equals(other2.packet))
                return true;
            else return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Packet packet = this.packet;
        if (packet != null)
            return packet.hashCode();
        return 0;
    }

    @Override
    public final String toString() {
        return "BadBmapOperatorError(packet=" + this.packet + ")";
    }
}
