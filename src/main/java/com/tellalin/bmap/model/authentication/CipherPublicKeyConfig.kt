/*
 * Holds a public key's raw bytes together with the cipher type it belongs to.
 */
package com.tellalin.bmap.model.authentication

import com.tellalin.bmap.model.enums.CipherType

data class CipherPublicKeyConfig (
    val cipherType: CipherType,
    val publicKey: ByteArray
)
