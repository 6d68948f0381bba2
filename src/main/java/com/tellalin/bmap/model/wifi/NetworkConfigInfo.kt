package com.tellalin.bmap.model.wifi

import com.tellalin.bmap.model.enums.WifiSecurityType

/**
 * Used to describe a network configuration: name, password and security type
 */
data class NetworkConfigInfo(
    val networkName: String,
    val networkPassword: String,
    val wifiSecurityType: WifiSecurityType
)
