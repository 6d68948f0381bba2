/*
 * Groups three calibration values, walk, run and VO2, as Short fields.
 */
package com.tellalin.bmap.model.heartrate

data class CalibrationInfo (
        val walk: Short,
        val run: Short,
        val VO2: Short
)
