/*
 * Wraps a single status value as a Short in a data class.
 */
package com.tellalin.bmap.model.heartrate

data class PostStatus (
        val status: Short
)
