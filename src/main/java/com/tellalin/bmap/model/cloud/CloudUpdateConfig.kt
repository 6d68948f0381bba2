package com.tellalin.bmap.model.cloud

import com.tellalin.bmap.model.Version
import com.tellalin.bmap.model.enums.CloudUpdateState

/**
 * Representing the Cloud Update Config
 *
 * @param cloudUpdateState [CloudUpdateState] the product cloud update state
 * @param unixTimestamp time when cloud checked an update last in epoch format
 * @param percentComplete the percentage complete of a cloud initiated update [0-100]
 * @param isDeferrable true if device has deferrable flag set
 * @param version firmware [Version] if present
 */
data class CloudUpdateConfig(
    val cloudUpdateState: CloudUpdateState,
    val unixTimestamp: Long,
    val percentComplete: Int,
    val isDeferrable: Boolean,
    val version: Version?
)
