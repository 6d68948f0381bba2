/*
 * Ties tone match preset data to the channel and slot it belongs to.
 */
package com.tellalin.bmap.model.audio

import javax.annotation.Nonnegative

data class ToneMatchPreset(@Nonnegative val channelId: Int,
                           @Nonnegative val slot: Int,
                           val data: ToneMatchPresetData)
