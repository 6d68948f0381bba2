/*
 * Builds a payload-less START packet for the cloud get-all function.
 */
package app.device;

/**
 * Interaction for cloud
 */
public final class CloudGetAllPacket extends Packet {
    public CloudGetAllPacket() {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_GET_ALL, 0, Operator.START, null, 44);
    }
}
