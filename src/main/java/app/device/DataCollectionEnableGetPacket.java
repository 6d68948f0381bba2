/*
 * Builds a payload-less GET packet for the data-collection enable function.
 */
package app.device;

/**
 * Interaction for data collection enable
 */
public final class DataCollectionEnableGetPacket extends Packet {

    public DataCollectionEnableGetPacket() {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_ENABLE, 0, Operator.GET, null, 44);
    }

}
