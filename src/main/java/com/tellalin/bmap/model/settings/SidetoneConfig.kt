/*
 * Combines the current SidetoneMode, the SettingsPackets.SupportedSidetoneModes value and a flag
 * marking whether the setting persists.
 */
package com.tellalin.bmap.model.settings

import com.tellalin.bmap.model.enums.SidetoneMode
import com.tellalin.bmap.model.factories.SettingsPackets

data class SidetoneConfig(
    val sidetoneMode: SidetoneMode,
    val supportedSidetoneModes: SettingsPackets.SupportedSidetoneModes,
    val isPersistent: Boolean
)
