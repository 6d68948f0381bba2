package com.tellalin.bmap.model.cloud

import com.tellalin.bmap.model.enums.CloudUpdateState

/**
 * Representing the Cloud Update Config Status
 *
 * @param bytesToDownload size of whole file in bytes during the actual cloud update
 * @param bytesDownloaded current download status of the file during the actual cloud update
 * @param estimatedInstallDuration uint16_t let product suggest that host should show busy indicator during INSTALL state
 * @param previousStatus [CloudUpdateState] the previous product cloud update state
 * @param previousStatusTimestamp unix timestamp of last state change before the current one happened
 * @param currentStatusTimestamp unix timestamp of the current status change
 */
data class CloudUpdateProgressStatus(
    val bytesToDownload: Int,
    val bytesDownloaded: Int,
    val estimatedInstallDuration: Int,
    val previousStatus: CloudUpdateState,
    val previousStatusTimestamp: Long,
    val currentStatusTimestamp: Long
)
