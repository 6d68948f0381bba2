/*
 * Holds one battery reading: a percentage, an optional remaining play time in minutes and an
 * optional component.
 */
package com.tellalin.bmap.model.status

import com.tellalin.bmap.model.enums.ComponentId

data class BatteryLevel(
    val percentage: Int,
    val remainingPlayTimeInMinutes: Int?,
    private val componentIdVal: Int?
) {

    /**
     * Stays null when componentIdVal is null; otherwise init fills it from ComponentId.getByValue.
     */
    var componentId: ComponentId? = null

    init {
        componentIdVal?.let {
            componentId = ComponentId.getByValue(it)
        }
    }


}
