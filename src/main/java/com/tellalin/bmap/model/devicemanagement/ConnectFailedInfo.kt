package com.tellalin.bmap.model.devicemanagement

/**
 * Data class representing the information related to a device connection attempt failure.
 *
 * This class is used to encapsulate the MAC address of a device when a connection attempt
 * to that device has failed.
 *
 * @property macAddress The MAC address of the device that failed to connect.
 */
data class ConnectFailedInfo(
    val macAddress: ByteArray,
)
