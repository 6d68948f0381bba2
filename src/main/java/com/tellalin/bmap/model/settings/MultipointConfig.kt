/*
 * Pairs a supported flag with an enabled flag as one immutable value.
 */
package com.tellalin.bmap.model.settings

data class MultipointConfig(
    val isSupported: Boolean,
    val isEnabled: Boolean
)
