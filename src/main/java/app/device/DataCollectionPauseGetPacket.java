/*
 * Builds a payload-less GET packet for the data-collection pause function.
 */
package app.device;

/**
 * Interaction for data collection pause
 */
public final class DataCollectionPauseGetPacket extends Packet {
    public DataCollectionPauseGetPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_PAUSE, 0, Operator.GET, null, 44);
    }
}
