/*
 * Builds a data-collection pause SET packet that sends the given byte as its only payload byte.
 * Equality, hash and toString depend only on that byte.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interaction for data collection pause
 */
public final class DataCollectionPauseSetPacket extends Packet {
    private final byte paused;

    public DataCollectionPauseSetPacket(byte paused) {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_PAUSE, 0, Operator.SET, new byte[]{paused}, 12);
        this.paused = paused;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            return (o instanceof DataCollectionPauseSetPacket) && this.paused == ((DataCollectionPauseSetPacket) o).paused;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The byte widens to int with its sign, so 0x01 hashes as 1 and 0xFF hashes as -1.
        return this.paused;
    }

    @NotNull
    @Override
    public String toString() {
        // The label says isPaused, but the output is the raw byte as a signed number, for example
        // 1 or -1.
        return "DataCollectionPauseSetPacket(isPaused=" + this.paused + ")";
    }
}
