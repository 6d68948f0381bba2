/*
 * Builds a SETTINGS_CONVERSATION_MODE SET_GET packet with one payload byte, 0x01 when enabled and
 * 0x00 when disabled.
 */
package app.device;

public final class SetConversationMode extends Packet {
    private final boolean isEnabled;

    public SetConversationMode(boolean isEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CONVERSATION_MODE, 0, Operator.SET_GET, new byte[]{isEnabled ? (byte) 0x01 : (byte) 0x00}, 12);
        this.isEnabled = isEnabled;
    }
}
