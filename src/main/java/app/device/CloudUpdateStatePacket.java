/*
 * Builds a payload-less GET packet for the cloud update-state function.
 */
package app.device;

/**
 * Interaction for cloud updateState
 */
public final class CloudUpdateStatePacket extends Packet {
    public CloudUpdateStatePacket() {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_UPDATE_STATE, 0, Operator.GET, null, 44);
    }
}
