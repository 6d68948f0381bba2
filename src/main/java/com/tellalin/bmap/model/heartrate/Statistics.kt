/*
 * Groups minimum, mean and maximum heart rate, each stored as Short.
 */
package com.tellalin.bmap.model.heartrate

data class Statistics (
        val minHeartRate: Short,
        val meanHeartRate: Short,
        val maxHeartRate: Short
)
