/*
 * Holds lower and upper byte limits separately for the left and right sides.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceLimits(
    val leftLowerLimit: Byte,
    val leftUpperLimit: Byte,
    val rightLowerLimit: Byte,
    val rightUpperLimit: Byte
)
