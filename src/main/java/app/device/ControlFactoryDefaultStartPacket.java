/*
 * Builds a START packet with no payload for the control block's factory-default function.
 */
package app.device;

/**
 * Interaction for control factoryDefault
 */
public final class ControlFactoryDefaultStartPacket extends Packet {
    public ControlFactoryDefaultStartPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_FACTORY_DEFAULT, 0, Operator.START, null, 44);
    }
}
