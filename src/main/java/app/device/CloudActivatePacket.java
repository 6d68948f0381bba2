/*
 * Builds a GET packet with no payload for the cloud block's activate function.
 */
package app.device;

/**
 * Interaction for cloud activation
 */
public final class CloudActivatePacket extends Packet {
    public CloudActivatePacket() {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_ACTIVATE, 0, Operator.GET, null, 44);
    }
}
