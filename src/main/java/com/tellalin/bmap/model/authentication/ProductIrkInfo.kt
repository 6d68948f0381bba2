package com.tellalin.bmap.model.authentication

// {Encrypted PIRK, Signature}
data class ProductIrkInfo(
    val encryptedProductIrk: ByteArray,
    val signature: ByteArray
)
