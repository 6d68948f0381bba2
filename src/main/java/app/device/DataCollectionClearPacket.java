/*
 * Builds a START packet with no payload for the data-collection clear function.
 */
package app.device;

/**
 * Interaction for data collection clear
 */
public final class DataCollectionClearPacket extends Packet {

    public DataCollectionClearPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_CLEAR, 0, Operator.START, null, 44);
    }

}
