/*
 * Builds a payload-less GET packet for the control power function.
 */
package app.device;

/**
 * "get" type packet
 */
public final class ControlPowerGetPacket extends Packet {
    public ControlPowerGetPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_POWER, 0, Operator.GET, null, 44);
    }
}
