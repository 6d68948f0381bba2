/*
 * SET_GET request whose single payload byte is 1 for true and 0 for false. No other byte value is
 * ever sent.
 */
package app.device;

/**
 * HEARING_ASSISTANCE GLOBAL_MUTE SET_GET; payload [muted in bit 0], as the GLOBAL_MUTE status carries it.
 */
public final class HearingAssistanceGlobalMuteSetGetPacket extends Packet {
    public HearingAssistanceGlobalMuteSetGetPacket(boolean globalMute) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_GLOBAL_MUTE, 0, Operator.SET_GET, new byte[]{globalMute ? (byte) 1 : (byte) 0}, 12);
    }
}
