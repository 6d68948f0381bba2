package com.tellalin.bmap.model.datacollection

/**
 * Data class representing the state of data collection enablement.
 *
 * This class is used to encapsulate whether data collection is currently active or inactive.
 *
 * @param isEnabled `true` if data collection is enabled, `false` otherwise.
 */
data class DataCollectionEnable(
    val isEnabled: Boolean,
)
