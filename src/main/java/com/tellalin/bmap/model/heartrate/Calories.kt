/*
 * Pairs a calorie burn rate with a total, both stored as Short.
 */
package com.tellalin.bmap.model.heartrate

data class Calories (
        val burnRate: Short,
        val total: Short
)
