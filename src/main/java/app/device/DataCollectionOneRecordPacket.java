/*
 * Builds a START packet with no payload for the data-collection one-record function.
 */
package app.device;

public final class DataCollectionOneRecordPacket extends Packet {
    public DataCollectionOneRecordPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_ONE_RECORD, 0, Operator.START, null, 44);
    }
}
