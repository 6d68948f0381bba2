/*
 * Builds a GET packet with no payload for the cloud update-progress function.
 */
package app.device;

/**
 * Interaction for cloud updateProgress
 */
public final class CloudUpdateProgressPacket extends Packet {
    public CloudUpdateProgressPacket() {
        super(FunctionBlock.CLOUD, BmapFunction.CLOUD_UPDATE_PROGRESS, 0, Operator.GET, null, 44);
    }
}
