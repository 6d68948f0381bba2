/*
 * Pairs a mode integer with an offset value.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceOffsets(
    val mode: Int,
    val offset: Int
) {
    /**
     * The offset-only form always sets mode to 1.
     */
    constructor(offset: Int): this(OFFSET_CONTROL_MODE, offset)

    companion object {
        const val OFFSET_CONTROL_MODE = 1
    }
}
