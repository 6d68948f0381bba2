/*
 * Builds a list of directionalities from description strings, keying each by its list position,
 * and looks entries up by exact description text.
 */
package com.tellalin.bmap.model.hearingassistance

import com.tellalin.bmap.model.enums.DirectionalityDescriptionType

data class HearingAssistanceDirectionalitySettings(
    val descriptionType: DirectionalityDescriptionType,
    val descriptions: List<String>
) {
    val availableDirectionalities = arrayListOf<HearingAssistanceDirectionality>()

    init {
        // The key is the index cast to Byte, so index 128 would become -128.
        descriptions.forEachIndexed { index, description ->
            availableDirectionalities += HearingAssistanceDirectionality(index.toByte(), description)
        }
    }

    /**
     * Linear scan that returns the first entry whose description equals the input, or null if none
     * does.
     */
    fun getDirectionality(description: String): HearingAssistanceDirectionality? {
        availableDirectionalities.forEach {
            if (it.description == description) {
                return it
            }
        }
        return null
    }
}
