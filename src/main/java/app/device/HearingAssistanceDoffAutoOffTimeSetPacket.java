/*
 * Sends a plain SET with one byte of minutes. The int is narrowed by a cast, so only its low 8
 * bits go out: 300 becomes 44.
 */
package app.device;

/**
 * HEARING_ASSISTANCE DOFF_AUTO_OFF_TIME SET; payload [minutes], as the DOFF_AUTO_OFF_TIME status carries it.
 */
public final class HearingAssistanceDoffAutoOffTimeSetPacket extends Packet {
    public HearingAssistanceDoffAutoOffTimeSetPacket(int minutes) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_DOFF_AUTO_OFF_TIME, 0, Operator.SET, new byte[]{(byte) minutes}, 12);
    }
}
