package com.tellalin.bmap.model.notification

import com.tellalin.bmap.model.BmapPacket
import com.tellalin.bmap.model.EnumeratedBitSet

/**
 * [NotificationByFunction] but also includes [periodMillis] - the period in milliseconds at which
 * the registered notifications are broadcast.
 *
 * @property periodMillis the period in milliseconds at which the registered notifications are broadcast
 */
class PeriodicNotificationByFunction(
    val periodMillis: Short,
    functionBlock: BmapPacket.FUNCTION_BLOCK,
    functionsBitSet: EnumeratedBitSet<Enum<*>>
) : NotificationByFunction(functionBlock, functionsBitSet)
