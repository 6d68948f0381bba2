/*
 * Identifies a directionality by its byte key plus an optional description.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceDirectionality(
    val key: Byte,
    val description: String? = ""
) {
    companion object {
        /**
         * Presets keep the default description, and data-class equality compares descriptions as
         * well as keys.
         */
        val EVERYWHERE = HearingAssistanceDirectionality(0)
        val HYPER = HearingAssistanceDirectionality(1)
        val FRONT = HearingAssistanceDirectionality(2)
        val FOCUSED = HearingAssistanceDirectionality(3)
    }
}
