package com.tellalin.bmap.model.wifi

import com.tellalin.bmap.model.enums.WifiSecurityType

/**
 * Used to describe an available Wi-Fi network
 */
data class AvailableNetwork(
    var ssid: String,
    var rssi: Int? = Int.MIN_VALUE,
    var wifiSecurityType: WifiSecurityType,
    val isAlreadyConfigured: Boolean,
    val isCurrentlyConnected: Boolean,
    val isEnterpriseSecurity: Boolean,
    var bssid: String? = ""
)
