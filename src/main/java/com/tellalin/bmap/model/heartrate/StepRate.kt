/*
 * Pairs a step rate with a total, both as Short values.
 */
package com.tellalin.bmap.model.heartrate

data class StepRate (
        val stepRate: Short,
        val total: Short
)
