/*
 * Wraps a firmware version as one String, so data-class equality compares that text.
 */
package com.tellalin.bmap.model.heartrate

data class FirmwareVersion(
        val version: String
)
