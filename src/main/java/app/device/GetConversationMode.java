/*
 * Builds a SETTINGS_CONVERSATION_MODE packet with operator GET and a null payload.
 */
package app.device;

public final class GetConversationMode extends Packet {
    public GetConversationMode() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CONVERSATION_MODE, 0, Operator.GET, (byte[]) null, 44);
    }
}
