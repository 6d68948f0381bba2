/*
 * Carries a serializable firmware image together with its release version and an integer target.
 * toString, equals and hashCode are overridden so the image is handled by its byte contents rather
 * than by the array reference.
 */
package com.tellalin.bmap.model.firmwareupdate

import com.tellalin.bmap.model.ReleaseVersion
import java.io.Serializable
import java.util.Arrays

data class FirmwareUpdateData(
    val updateImage: ByteArray,
    val version: ReleaseVersion,
    val target: Int
) : Serializable {
    /**
     * Prints every byte of the image, so the output grows with the image size.
     */
    override fun toString(): String {
        return "FirmwareUpdateData{" +
                "updateImage=" + Arrays.toString(updateImage) +
                ", version=" + version +
                ", target=" + target +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirmwareUpdateData) return false

        if (!updateImage.contentEquals(other.updateImage)) return false
        if (version != other.version) return false
        if (target != other.target) return false

        return true
    }

    /**
     * Combines the image content hash, the version hash and the target with multiplier 31,
     * covering the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = updateImage.contentHashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + target
        return result
    }
}
