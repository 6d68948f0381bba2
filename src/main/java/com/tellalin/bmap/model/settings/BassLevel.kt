package com.tellalin.bmap.model.settings

/**
 * A level setting with its range; RangeLevel overrides the properties and adds which control it is.
 */
open class BassLevel(
    open val currentLevel: Int,
    open val minLevel: Int,
    open val maxLevel: Int
)
