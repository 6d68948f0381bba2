/*
 * Holds the selected wake-up word, its enabled and read-only flags and the supported words;
 * data-class equality compares all four fields.
 */
package com.tellalin.bmap.model.vpa

import com.tellalin.bmap.model.enums.WakeUpWord
import com.tellalin.bmap.model.factories.VpaPackets

data class WakeUpWordInfo(
    val selectedWakeUpWord: WakeUpWord,
    val isEnabled: Boolean,
    val isReadOnly: Boolean,
    val supportedWakeUpWords: VpaPackets.SupportedWakeUpWords
)
