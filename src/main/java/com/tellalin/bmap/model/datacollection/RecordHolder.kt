package com.tellalin.bmap.model.datacollection

import com.tellalin.bmap.model.Record

/**
 * Data class representing a container for a single [Record].
 *
 * @property data The held [Record]. May be `null`.
 */
data class RecordHolder(
    val data: Record?,
)
