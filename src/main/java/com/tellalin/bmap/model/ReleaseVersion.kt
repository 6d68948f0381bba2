package com.tellalin.bmap.model

import java.io.Serializable

/**
 * The release version of a firmware update image, compared by value.
 */
data class ReleaseVersion(val version: String) : Serializable {
    /** The version text ("1.2.3"): the firmware update sends it and compares the device's with it. */
    override fun toString(): String = version
}
