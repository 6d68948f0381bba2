package com.tellalin.bmap.model.control

import com.tellalin.bmap.model.enums.ChirpStopReasonCode

/**
 * Data class representing the chirp status information.
 *
 * This class is used to encapsulate the current status of a chirp operation,
 * including whether a chirp is currently in progress and the reason code
 * if the chirp has stopped.
 *
 * @property inProgress Indicates whether a chirp operation is currently in progress.
 *                      `true` if the chirp is active, `false` otherwise.
 * @property chirpStopReasonCode An optional [ChirpStopReasonCode] that provides the reason
 *                               why a chirp operation stopped. May be `null`.
 */
data class ChirpInfo(
    val inProgress: Boolean,
    val chirpStopReasonCode: ChirpStopReasonCode?,
)
