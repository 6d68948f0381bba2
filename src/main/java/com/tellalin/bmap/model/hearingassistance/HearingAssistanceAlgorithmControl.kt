/*
 * Wraps raw algorithm-control bytes as one value, with no parsing or validation.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceAlgorithmControl(
    val algorithmBytes: ByteArray
)
