package com.tellalin.bmap.model.settings

import com.tellalin.bmap.model.enums.ActionButtonMode

/**
 * A button's current configuration
 *
 * @property buttonId the id to identify the button
 * @property buttonEventType id to identify the type of event reported for this button
 * @property configuredFunctionality [ActionButtonMode] currently configured for button
 * @property supportedFunctionality list of [ActionButtonMode]s that are supported
 * @property unavailableFunctionality list of [ActionButtonMode]s that are currently unavailable
 */
data class ButtonConfig(
    val buttonId: Int,
    val buttonEventType: Int,
    val configuredFunctionality: ActionButtonMode,
    val supportedFunctionality: List<ActionButtonMode>,
    val unavailableFunctionality: List<ActionButtonMode>
)
