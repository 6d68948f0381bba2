/*
 * Holds one channel parameter's step range and current step, with its type resolved from the raw
 * value at construction.
 */
package com.tellalin.bmap.model.audio

import com.tellalin.bmap.model.enums.ChannelParameterType
import javax.annotation.Nonnegative

data class ChannelParameter(
    @Nonnegative val channel: Int,
    @Nonnegative private val parameterValue: Int,
    @Nonnegative val totalSteps: Int,
    @Nonnegative val currentStep: Int
) {
    val parameterType: ChannelParameterType = ChannelParameterType.getByValue(parameterValue.toByte())

    /**
     * Mixes all four constructor fields, raw value included, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = channel
        result = 31 * result + parameterValue
        result = 31 * result + totalSteps
        result = 31 * result + currentStep
        return result
    }
}
