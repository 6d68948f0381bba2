package com.tellalin.bmap

import java.util.concurrent.CancellationException

/**
 * This exception is raised when a BLE scan is cancelled.
 */
data class BleScanCancelledException(override val message: String = "") : CancellationException() {
    companion object
}
