package com.tellalin.bmap.model.settings

/**
 * CNC persistence configuration
 *
 * @property isEnabled - whether CNC persistence is enabled
 */
data class CncPersistence(
    val isEnabled: Boolean
)
