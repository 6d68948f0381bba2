/*
 * Builds a data-collection enable packet with the SET operator. Its one-byte payload is 0x01 for
 * true and 0x00 for false. Equality, hashing and toString depend only on the enabled flag, so two
 * instances with the same flag are equal.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interaction for data collection enable
 */
public final class DataCollectionEnableSetPacket extends Packet {
    private final boolean enabled;

    public DataCollectionEnableSetPacket(boolean enabled) {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_ENABLE, 0, Operator.SET, new byte[]{enabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.enabled = enabled;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            return (o instanceof DataCollectionEnableSetPacket) && this.enabled == ((DataCollectionEnableSetPacket) o).enabled;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for enabled and 0 for disabled. The final conditional is reached only when
        // z is false, so it returns 0.
        boolean z = this.enabled;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "DataCollectionEnableSetPacket(enabled=" + this.enabled + ")";
    }
}
