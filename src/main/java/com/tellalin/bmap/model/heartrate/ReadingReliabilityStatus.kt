/*
 * Holds a reliability status as one Byte, unlike the Short fields used elsewhere here.
 */
package com.tellalin.bmap.model.heartrate

data class ReadingReliabilityStatus (
        val status: Byte
)
