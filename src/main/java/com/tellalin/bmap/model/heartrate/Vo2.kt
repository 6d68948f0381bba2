/*
 * Pairs a latest VO2 value with a session maximum, both as Short.
 */
package com.tellalin.bmap.model.heartrate

data class Vo2 (
        val latest: Short,
        val maxSession: Short
)
