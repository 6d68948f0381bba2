/*
 * Holds bass, mid and treble levels; toString renders them as bracketed key-value pairs.
 */
package com.tellalin.bmap.model.settings

data class EqualizerLevels(
    val bassLevel: Int,
    val midLevel: Int,
    val trebleLevel: Int
) {
    override fun toString(): String {
        return "[\"bass\" : $bassLevel, \"mid\" : $midLevel, \"treble\" : $trebleLevel]"
    }
}
