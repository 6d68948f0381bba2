/*
 * Builds a data-collection pause packet with the SET_GET operator. The given byte is sent
 * unchanged as its only payload byte.
 */
package app.device;

/**
 * Interaction for data collection pause
 */
public final class DataCollectionPauseSetGetPacket extends Packet {
    private final byte paused;

    public DataCollectionPauseSetGetPacket(byte paused) {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_PAUSE, 0, Operator.SET_GET, new byte[]{paused}, 12);
        this.paused = paused;
    }
}
