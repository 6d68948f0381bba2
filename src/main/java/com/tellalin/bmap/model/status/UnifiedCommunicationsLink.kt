/*
 * Carries two separate flags for a unified communications link, inPdl and isLinked.
 */
package com.tellalin.bmap.model.status

data class UnifiedCommunicationsLink(
    val inPdl: Boolean,
    val isLinked: Boolean,
)
