/*
 * Carries a live-metrics payload as raw, unparsed bytes.
 */
package com.tellalin.bmap.model.hearingassistance

data class HearingAssistanceLiveMetrics(
    val liveMetricsData: ByteArray
)
