/*
 * Wraps one optical sensor status rating as a Short value.
 */
package com.tellalin.bmap.model.heartrate

data class OpticalSensorStatus (
        val statusRating: Short
)
