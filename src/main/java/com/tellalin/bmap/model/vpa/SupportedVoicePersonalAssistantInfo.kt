/*
 * Holds the selected voice assistant, whether it is connected and the supported assistants;
 * data-class equality compares all three fields.
 */
package com.tellalin.bmap.model.vpa

import com.tellalin.bmap.model.enums.VoicePersonalAssistant
import com.tellalin.bmap.model.factories.VpaPackets

data class SupportedVoicePersonalAssistantInfo (
    val selectedVpa: VoicePersonalAssistant,
    val isConnected: Boolean,
    val supportedVpas: VpaPackets.SupportedVpas
)
