/*
 * Holds a puppet guid, a challenge nonce and a signature as immutable strings.
 */
package com.tellalin.bmap.model.authentication

data class ExtendedPuppetChallenge(
        val puppetGuid: String,
        val challengeNonce: String,
        val signature: String
)
