package com.tellalin.bmap.model.audio

import android.util.SparseArray
import com.tellalin.bmap.model.enums.ChannelParameterType
import com.tellalin.bmap.model.enums.SignalClipStatus
import java.util.HashMap
import javax.annotation.Nonnegative

/**
 * An audio channel of a device, identified by [id], with its parameters,
 * tone match presets and signal clip status.
 */
data class Channel(@Nonnegative val id: Int) {

    /**
     * Hash map with the parameters of a channel, keyed by their [ChannelParameterType].
     */
    val parameters = HashMap<ChannelParameterType, ChannelParameter>()
    
    /**
     * Sparse array with tone match presets, keyed by their slot.
     */
    val toneMatchPresets = SparseArray<ToneMatchPreset>()

    var signalClipStatus: SignalClipStatus = SignalClipStatus.NO_SIGNAL

    fun getParameter(channelParameterType: ChannelParameterType): ChannelParameter? {
        return parameters[channelParameterType]
    }

    /**
     * Replaces any existing parameter of the same type; returns this for chaining.
     */
    fun setParameter(newParameter: ChannelParameter): Channel {
        parameters[newParameter.parameterType] = newParameter
        return this
    }

    /**
     * A preset with an already used slot overwrites the previous one.
     */
    fun setToneMatchPreset(newPreset: ToneMatchPreset): Channel {
        toneMatchPresets.put(newPreset.slot, newPreset)
        return this
    }

    /**
     * Returns a new list ordered by ascending slot, since SparseArray keeps keys sorted.
     */
    fun getAllToneMatchPresets(): MutableList<ToneMatchPreset> {
        val presets: MutableList<ToneMatchPreset> = ArrayList(toneMatchPresets.size())
        for (it in 0 until toneMatchPresets.size()) {
            presets.add(toneMatchPresets.valueAt(it))
        }
        return presets
    }

}
