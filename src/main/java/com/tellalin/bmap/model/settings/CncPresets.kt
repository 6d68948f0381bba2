/*
 * Holds a selected index with an int array of presets; toString prints the array's elements.
 */
package com.tellalin.bmap.model.settings

data class CncPresets(
    val selectedIndex: Int,
    val presets: IntArray
) {
    override fun toString(): String {
        return "CncPresets(selectedIndex=$selectedIndex, presets=${presets.contentToString()})"
    }
}
