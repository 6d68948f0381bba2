/*
 * Pairs a heart rate value with a HeartRateMonitorStatus as read-only properties.
 */
package com.tellalin.bmap.model.heartrate

import com.tellalin.bmap.model.enums.HeartRateMonitorStatus

data class HeartRate (
        val hrmStatus: HeartRateMonitorStatus,
        val heartRate: Short
)
