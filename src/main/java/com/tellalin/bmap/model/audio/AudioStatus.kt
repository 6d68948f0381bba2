/*
 * Pairs a playback state with a track position.
 */
package com.tellalin.bmap.model.audio

import com.tellalin.bmap.model.enums.AudioStatusValue

data class AudioStatus(
    val audioStatusValue: AudioStatusValue,
    val trackPosition: Int
)
