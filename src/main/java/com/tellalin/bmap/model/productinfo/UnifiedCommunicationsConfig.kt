package com.tellalin.bmap.model.productinfo

/**
 * A convenience class for transferring over the Unified Communications configuration from
 * the devices.
 *
 * @property isConfigured a [Boolean] to indicate whether the device is configured for Unified
 * Communications
 */
data class UnifiedCommunicationsConfig(val isConfigured: Boolean)
