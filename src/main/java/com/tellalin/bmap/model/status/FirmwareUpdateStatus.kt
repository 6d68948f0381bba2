/*
 * Pairs a firmware update state with its raw integer status value.
 */
package com.tellalin.bmap.model.status

import com.tellalin.bmap.model.enums.FirmwareUpdateState

data class FirmwareUpdateStatus(
    val firmwareUpdateState: FirmwareUpdateState,
    val updateStatusValue: Int
)
