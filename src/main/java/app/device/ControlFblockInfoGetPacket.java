/*
 * Builds a payload-less GET packet for the control block's fblock-info function.
 */
package app.device;

/**
 * Interaction for control fblockInfo
 */
public final class ControlFblockInfoGetPacket extends Packet {
    public ControlFblockInfoGetPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_FBLOCK_INFO, 0, Operator.GET, null, 44);
    }
}
