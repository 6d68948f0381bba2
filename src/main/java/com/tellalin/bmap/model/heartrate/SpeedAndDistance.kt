/*
 * Pairs speed and distance values, both as Short, in one data class.
 */
package com.tellalin.bmap.model.heartrate

data class SpeedAndDistance (
        val speed: Short,
        val distance: Short
)
