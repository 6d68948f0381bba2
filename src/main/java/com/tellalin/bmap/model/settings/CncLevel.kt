package com.tellalin.bmap.model.settings

/**
 * CNC steps configuration
 *
 * @property currentStep - current CNC level step index
 * @property totalSteps - total number of steps
 * @property isEnabled - CNC enable state
 * @property userEnableDisable - user enable capability state
 */
data class CncLevel(
    val currentStep: Int,
    val totalSteps: Int,
    val isEnabled: Boolean,
    val userEnableDisable: Boolean
)
