/*
 * Holds a cloud challenge as four immutable strings: guid, timestamp, ecdhe and signature.
 */
package com.tellalin.bmap.model.authentication

data class CloudChallenge(
        val guid: String,
        val timestamp: String,
        val ecdhe: String,
        val signature: String
)
