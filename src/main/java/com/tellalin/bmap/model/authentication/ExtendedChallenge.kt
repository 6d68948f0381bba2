/*
 * Holds a challenge with its product guid, public key and signature, each as a string.
 */
package com.tellalin.bmap.model.authentication

data class ExtendedChallenge (
        val productGuid: String,
        val challenge: String,
        val publicKey: String,
        val signature: String
)
