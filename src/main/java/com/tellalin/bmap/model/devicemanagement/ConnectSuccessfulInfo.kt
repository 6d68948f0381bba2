package com.tellalin.bmap.model.devicemanagement

/**
 * Data class representing the information about a successfully connected device.
 *
 * This class is used to encapsulate the MAC address of a device once it has been successfully connected.
 *
 * @property connectedMacAddress The MAC address of the device that has successfully connected.
 */
data class ConnectSuccessfulInfo(
    val connectedMacAddress: ByteArray,
)
