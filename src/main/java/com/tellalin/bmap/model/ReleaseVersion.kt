package com.tellalin.bmap.model

import java.io.Serializable

/**
 * The release version of a firmware update image, compared by value.
 */
data class ReleaseVersion(val version: String) : Serializable
