/*
 * Builds a START packet without payload for the control get-all function.
 */
package app.device;

/**
 * Interaction for control getAll
 */
public final class ControlGetAllPacket extends Packet {
    public ControlGetAllPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_GET_ALL, 0, Operator.START, null, 44);
    }
}
