/*
 * Builds a cloud synchronize START packet. The int is cast to one byte, so only its low 8 bits are
 * sent; for example, 300 goes out as 44.
 */
package app.device;

/**
 * Interaction for cloud synchronization
 */
public final class CloudSynchronizePacket extends Packet {
    private final int value;

    public CloudSynchronizePacket(int value) {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_SYNCHRONIZE, 0, Operator.START, new byte[]{(byte) value}, 12);
        this.value = value;
    }
}
