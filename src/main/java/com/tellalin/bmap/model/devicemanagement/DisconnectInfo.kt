package com.tellalin.bmap.model.devicemanagement

import com.tellalin.bmap.model.enums.DisconnectReasonCode

/**
 * Data class representing the information related to a device disconnection.
 *
 * This class is used to encapsulate the details about a disconnection event,
 * including the reason for disconnection and the MAC address of the source device.
 *
 * @property disconnectReasonCode The reason for the disconnection.
 * @property sourceMacAddress The MAC address of the device that initiated
 *                            or was involved in the disconnection.
 */
data class DisconnectInfo(
    val disconnectReasonCode: DisconnectReasonCode,
    val sourceMacAddress: ByteArray,
)
