package com.tellalin.bmap.model.productinfo

/**
 * Container for a serial number.
 *
 * @property port the port that the serial number is related to as an [Int]
 * @property serialNumber the serial number as a [String]
 */
data class SerialNumber(val port: Int, val serialNumber: String)
