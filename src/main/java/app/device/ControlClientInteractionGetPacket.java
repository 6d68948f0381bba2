/*
 * Builds a payload-less GET packet for the control client-interaction function.
 */
package app.device;

public final class ControlClientInteractionGetPacket extends Packet {

    public ControlClientInteractionGetPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_CLIENT_INTERACTION, 0, Operator.GET, null, 44);
    }


}
