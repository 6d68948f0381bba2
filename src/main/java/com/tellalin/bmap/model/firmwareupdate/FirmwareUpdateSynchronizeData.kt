/*
 * Holds a starting byte index and a target firmware version string for synchronizing a firmware
 * update.
 */
package com.tellalin.bmap.model.firmwareupdate

data class FirmwareUpdateSynchronizeData(
    val startingByteIndex: Int,
    val targetFirmwareVersion: String
)
