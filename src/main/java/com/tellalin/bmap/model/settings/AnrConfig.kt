package com.tellalin.bmap.model.settings

import com.tellalin.bmap.model.enums.AnrMode
import com.tellalin.bmap.model.factories.SettingsPackets

/**
 * Container for the user configured ANR mode, and the supported ANR modes.
 *
 * @property anrMode the configured ANR mode
 * @property supportedAnrModes the supported ANR modes for the connected device
 */
data class AnrConfig(
    val anrMode: AnrMode,
    val supportedAnrModes: SettingsPackets.SupportedAnrModes
)
