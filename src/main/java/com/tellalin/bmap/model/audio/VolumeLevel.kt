package com.tellalin.bmap.model.audio

/**
 * Maximum and current volume level.
 */
data class VolumeLevel(val maxVolume: Int, val currentVolume: Int)
