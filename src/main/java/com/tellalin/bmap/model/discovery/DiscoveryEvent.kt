/*
 * Pairs a scanned device with the ScanType of its discovery.
 */
package com.tellalin.bmap.model.discovery

import com.tellalin.bmap.model.enums.ScanType

data class DiscoveryEvent(
    val scannedBoseDevice: ScannedBoseDevice,
    val scanType: ScanType
)
