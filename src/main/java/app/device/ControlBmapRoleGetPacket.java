/*
 * Builds a GET packet with no payload for the control block's BMAP role function.
 */
package app.device;

/**
 * Interaction for control bmapRole
 */
public final class ControlBmapRoleGetPacket extends Packet {
    public ControlBmapRoleGetPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_BMAP_ROLE, 0, Operator.GET, null, 44);
    }
}
