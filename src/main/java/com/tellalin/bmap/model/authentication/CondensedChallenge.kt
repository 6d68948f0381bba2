/*
 * Holds a challenge string with its guid and signature, all as immutable strings.
 */
package com.tellalin.bmap.model.authentication

data class CondensedChallenge(
        val guid: String,
        val challenge: String,
        val signature: String
)
