/*
 * Holds voice prompt settings: on or off state, current and supported languages, a
 * default-language flag and whether users may toggle prompts.
 */
package com.tellalin.bmap.model.settings

import com.tellalin.bmap.model.enums.VoicePromptLanguage
import com.tellalin.bmap.model.factories.SettingsPackets

data class VoicePromptConfig(
    val isEnabled: Boolean,
    val language: VoicePromptLanguage,
    val supportedLanguages: SettingsPackets.SupportedVoicePromptLanguages,
    val isDefaultLanguage: Boolean,
    val userCanToggle: Boolean,

    )
