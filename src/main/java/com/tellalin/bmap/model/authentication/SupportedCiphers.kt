/*
 * Treats raw bytes as a bit set of cipher flags, where a set bit at a cipher's value marks that
 * cipher as supported.
 */
package com.tellalin.bmap.model.authentication

import com.tellalin.bmap.model.enums.CipherType
import com.tellalin.bmap.utils.BitSetUtil

data class SupportedCiphers (private val value: ByteArray) {

    private val controls = BitSetUtil.fromByteArray(value)

    fun isCipherSupported(cipherType: CipherType): Boolean = controls.get(cipherType.value.toInt())

    fun getListSupportedCiphers(): List<CipherType> {

        // Walks indexes from zero through length() inclusive, maps each to a CipherType, and keeps
        // those whose bit is set.
        return ArrayList<CipherType>().apply {
            (0..controls.length()).forEach {
                val cipherType = CipherType.getByValue(it.toByte())
                if (isCipherSupported((cipherType))) {
                    add(cipherType)
                }
            }
        }
    }

}
