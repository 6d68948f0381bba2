package com.tellalin.bmap.model.datacollection

import java.util.Formatter

/**
 * Data class representing a Unique Identifier (UID).
 *
 * This class is used to encapsulate a UID payload.
 * It provides a way to get a hex string representation of the UID
 * and includes a companion object with a constant for an invalid UID.
 *
 * @property payload The byte value of the Uid.
 */
data class Uid(
    val payload: ByteArray,
) : UidState {
    /**
     * Returns the UID as a hexadecimal string.
     *
     * Iterates through the [payload] bytes and formats each byte as a two-digit hex value.
     * @return The UID as a hex string.
     */
    val uid: String
        get() {
            // Each byte yields exactly two lowercase hex digits, so a 16-byte payload gives a
            // 32-character string and an empty payload gives an empty string.
            val formatter = Formatter()
            payload.forEach {
                formatter.format("%02x", it)
            }
            return formatter.toString()
        }

    companion object {
        /**
         * A constant representing an invalid UID.
         *
         * It is defined as a 16-byte array with all bytes set to 0.
         */
        val INVALID_UID = Uid(ByteArray(16))
    }

    /**
     * Any Uid, including INVALID_UID, reports success; validity must be checked by comparing
     * payloads.
     */
    override fun isSuccess(): Boolean = true
}
