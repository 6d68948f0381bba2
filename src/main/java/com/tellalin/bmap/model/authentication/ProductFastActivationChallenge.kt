/*
 * Holds an activation nonce together with its signature, both as strings.
 */
package com.tellalin.bmap.model.authentication

data class ProductFastActivationChallenge(
    val activationNonce: String,
    val activationNonceSignature: String)
