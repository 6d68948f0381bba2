package com.tellalin.bmap.model.notification

import com.tellalin.bmap.model.BmapPacket
import com.tellalin.bmap.model.EnumeratedBitSet

/**
 * [NotificationByFunction] but also includes [periodMillis] - the period in milliseconds at which
 * the registered notifications are broadcast.
 *
 * @property periodMillis the period in milliseconds at which the registered notifications are broadcast
 */
data class PeriodicNotificationByFunction(
    val periodMillis: Short,
    override val functionBlock: BmapPacket.FUNCTION_BLOCK,
    override val functionsBitSet: EnumeratedBitSet<Enum<*>>
) : NotificationByFunction(functionBlock, functionsBitSet)
