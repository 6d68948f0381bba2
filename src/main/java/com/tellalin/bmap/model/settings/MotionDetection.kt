/*
 * Holds a single enabled flag for motion detection as immutable data.
 */
package com.tellalin.bmap.model.settings

data class MotionDetection(
    val isEnabled: Boolean
)
