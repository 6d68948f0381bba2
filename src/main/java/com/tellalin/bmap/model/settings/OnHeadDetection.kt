/*
 * Groups four flags: a main enable plus auto play, auto answer and auto transparency.
 */
package com.tellalin.bmap.model.settings

data class OnHeadDetection(
    val isEnabled: Boolean,
    val isAutoPlayEnabled: Boolean,
    val isAutoAnswerEnabled: Boolean,
    val isAutoTransparencyEnabled: Boolean
)
