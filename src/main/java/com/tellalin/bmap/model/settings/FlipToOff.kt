/*
 * Holds a single enabled flag as an immutable data class value.
 */
package com.tellalin.bmap.model.settings

data class FlipToOff(
    val isEnabled: Boolean
)
