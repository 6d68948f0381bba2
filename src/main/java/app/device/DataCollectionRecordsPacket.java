/*
 * Builds a payload-less START packet for the data-collection records function.
 */
package app.device;

/**
 * Interaction for data collection records
 */
public final class DataCollectionRecordsPacket extends Packet {
    public DataCollectionRecordsPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_RECORDS, 0, Operator.START, null, 44);
    }
}
