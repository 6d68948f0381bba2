/*
 * Describes one button: its id, its event type, its configured action mode and the modes it
 * supports or cannot use.
 */
package com.tellalin.bmap.model.status

import com.tellalin.bmap.model.enums.ActionButtonMode

data class ButtonStatus(
    val buttonId: Int,
    val buttonEventType: Int,
    val configuredFunctionality: ActionButtonMode,
    val supportedFunctionality: List<ActionButtonMode>,
    val unavailableFunctionality: List<ActionButtonMode>
)
