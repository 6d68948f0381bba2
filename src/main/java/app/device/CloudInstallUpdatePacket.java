/*
 * Builds a cloud install-update START packet whose payload is the delay in seconds, encoded by
 * ByteUtils into 4 bytes.
 */
package app.device;

import com.tellalin.bmap.utils.ByteUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for cloud install update
 */
public final class CloudInstallUpdatePacket extends Packet {
    private final long numSecondsDelay;

    public CloudInstallUpdatePacket(long numSecondsDelay) {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_INSTALL_UPDATE, 0, Operator.START, numSecondsDelayBytes(numSecondsDelay), 12);
        this.numSecondsDelay = numSecondsDelay;
    }

    private static byte[] numSecondsDelayBytes(long numSecondsDelay) {
        // The width is fixed at 4 bytes however large the long delay is. The byte order is
        // whatever ByteUtils produces.
        byte[] convertIntToBytes = ByteUtils.convertIntToBytes(numSecondsDelay, 4);
        Intrinsics.checkNotNullExpressionValue(convertIntToBytes, "ByteUtils.convertIntToBytes(numSecondsDelay, 4)");
        return convertIntToBytes;
    }
}
