/*
 * Groups a left loudness value with left and right fine-tuning integers.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceLoudness(
    val leftLoudness: Short,
    val leftFineTuning: Int,
    val rightFineTuning: Int
)
