/*
 * Builds a GET packet without payload for the control block's chirp function.
 */
package app.device;

/**
 * Interaction for control chirp
 */
public final class ControlChirpGetPacket extends Packet {

    public ControlChirpGetPacket() {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_CHIRP, 0, Operator.GET, null, 44);
    }
}
