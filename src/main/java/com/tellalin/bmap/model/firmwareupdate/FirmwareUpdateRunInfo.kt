/*
 * Records whether a firmware update is ready to run, together with a collection of firmware run
 * modes.
 */
package com.tellalin.bmap.model.firmwareupdate

import com.tellalin.bmap.model.enums.FirmwareRunMode

data class FirmwareUpdateRunInfo(
    val isReadyToUpdate: Boolean,
    val firmwareRunModes: Collection<FirmwareRunMode>
)
