/*
 * Bundles the voice prompt setting: whether prompts are on, the selected language, and the
 * supported languages as a SettingsPackets.SupportedVoicePromptLanguages value. All three are
 * fixed at construction, returned unchanged by the getters and printed by toString through each
 * value's own toString.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.factories.SettingsPackets;

public class VoicePromptEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final boolean voicePromptsEnabled;
    private final VoicePromptLanguage language;
    private final SettingsPackets.SupportedVoicePromptLanguages supportedLanguages;

    /**
     * Stores the references as passed without checks, so a null language or supported set comes
     * back null and prints as null.
     */
    public VoicePromptEvent(boolean voicePromptsEnabled, VoicePromptLanguage language, SettingsPackets.SupportedVoicePromptLanguages supportedLanguages) {
        this.voicePromptsEnabled = voicePromptsEnabled;
        this.language = language;
        this.supportedLanguages = supportedLanguages;
    }

    public boolean getVoicePromptsEnabled() {
        return voicePromptsEnabled;
    }

    public VoicePromptLanguage getVoicePromptLanguage() {
        return language;
    }

    public SettingsPackets.SupportedVoicePromptLanguages getSupportedLanguages() {
        return supportedLanguages;
    }

    @Override
    public String toString() {
        return "VoicePromptEvent{" +
                "voicePromptsEnabled=" + voicePromptsEnabled +
                ", language=" + language +
                ", supportedLanguages=" + supportedLanguages +
                '}';
    }
}
