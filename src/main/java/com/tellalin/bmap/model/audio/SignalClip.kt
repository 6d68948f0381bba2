/*
 * Reports one channel's signal clip status.
 */
package com.tellalin.bmap.model.audio

import com.tellalin.bmap.model.enums.SignalClipStatus
import javax.annotation.Nonnegative

data class SignalClip (
    @Nonnegative val channel: Int,
    val signalClipStatus: SignalClipStatus
) {
    /**
     * Channel number seeds the hash, then the status is mixed in.
     */
    override fun hashCode(): Int {
        var result = channel
        result = 31 * result + signalClipStatus.hashCode()
        return result
    }

}
