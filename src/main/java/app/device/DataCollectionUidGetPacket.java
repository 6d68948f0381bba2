package app.device;

/**
 * Interaction for data collection packet uid
 */
public final class DataCollectionUidGetPacket extends Packet {
    public DataCollectionUidGetPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_UID, 0, Operator.GET, null, 44);
    }
}
