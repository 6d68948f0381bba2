/*
 * Holds one in-ear flag for each earbud, left and right.
 */
package com.tellalin.bmap.model.status

data class InEarStatus(
    val inEarLeftBud: Boolean,
    val inEarRightBud: Boolean,
)
