/*
 * Pairs an AR client connection status with a streaming status as one immutable value.
 */
package com.tellalin.bmap.model.augmentedreality

import com.tellalin.bmap.model.enums.ARClientConnectionStatus
import com.tellalin.bmap.model.enums.ARStreamingStatus

data class ARService(val clientStatus: ARClientConnectionStatus, val status: ARStreamingStatus)
