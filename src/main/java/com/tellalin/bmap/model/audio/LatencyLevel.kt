/*
 * Holds minimum, maximum and current latency values.
 */
package com.tellalin.bmap.model.audio

data class LatencyLevel(
    val minLatency: Int,
    val maxLatency: Int,
    val currentLatency: Int
) {
    /**
     * Folds the three fields in declaration order with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = minLatency
        result = 31 * result + maxLatency
        result = 31 * result + currentLatency
        return result
    }

}
