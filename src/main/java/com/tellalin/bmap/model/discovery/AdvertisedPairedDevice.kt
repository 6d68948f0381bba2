/*
 * Holds a paired device's MAC address, resolvable MAC address and connection flag. Equality and
 * hashing use the arrays' byte contents rather than array identity, so two instances holding equal
 * bytes are equal.
 */
package com.tellalin.bmap.model.discovery

data class AdvertisedPairedDevice(
    val macAddress: ByteArray?,
    val resolvableMacAddress: ByteArray?,
    val isConnected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisedPairedDevice) return false

        // A null array equals only another null array.
        if (!macAddress.contentEquals(other.macAddress)) return false
        if (!resolvableMacAddress.contentEquals(other.resolvableMacAddress)) return false
        if (isConnected != other.isConnected) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, so instances that are equal under equals get the
     * same hash. A null array adds 0.
     */
    override fun hashCode(): Int {
        var result = macAddress?.contentHashCode() ?: 0
        result = 31 * result + resolvableMacAddress.contentHashCode()
        result = 31 * result + (if (isConnected) 1 else 0)
        return result
    }
}
