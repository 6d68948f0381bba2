/*
 * Builds a SETTINGS_VOICE_PROMPTS SET_GET packet that packs the enabled flag and the language into
 * one payload byte.
 */
package app.device;

import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import kotlin.jvm.internal.Intrinsics;

public final class SetVoicePrompts extends Packet {
    private final boolean promptsEnabled;
    private final VoicePromptLanguage promptsLanguage;

    public SetVoicePrompts(boolean promptsEnabled, VoicePromptLanguage voicePromptLanguage) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_VOICE_PROMPTS, 0, Operator.SET_GET, encode(promptsEnabled, voicePromptLanguage), 12);
        this.promptsEnabled = promptsEnabled;
        this.promptsLanguage = voicePromptLanguage;
    }

    /**
     * Enabled with language 3 gives (1 << 5) | 3 = 0x23. Masking with 31 turns language 33 into 1,
     * so the language can never set the flag bit, and bits 6 and 7 stay zero.
     */
    private static byte[] encode(boolean promptsEnabled, VoicePromptLanguage voicePromptLanguage) {
        Intrinsics.checkParameterIsNotNull(voicePromptLanguage, "promptsLanguage");
        byte[] payload = new byte[1];
        byte enabledByte = (byte) (promptsEnabled ? 1 : 0);
        Integer value = voicePromptLanguage.getValue();
        if (value != null) {
            // Bit 5 holds the enabled flag, the low five bits the language
            payload[0] = (byte) (((byte) (enabledByte << 5)) | ((byte) (value.intValue() & 31)));
            return payload;
        }
        // A language with a null value throws NullPointerException here, and the throw null below
        // is never reached.
        Intrinsics.throwNpe();
        throw null;
    }
}
