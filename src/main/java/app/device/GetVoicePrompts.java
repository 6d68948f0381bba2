/*
 * Builds a SETTINGS_VOICE_PROMPTS packet with operator GET and a null payload.
 */
package app.device;

public final class GetVoicePrompts extends Packet {
    public GetVoicePrompts() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_VOICE_PROMPTS, 0, Operator.GET, (byte[]) null, 44);
    }
}
