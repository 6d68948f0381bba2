/*
 * Extends BassLevel with a RangeControlIdentifier, overriding its current, minimum and maximum
 * levels and passing them to its constructor.
 */
package com.tellalin.bmap.model.settings

import com.tellalin.bmap.model.enums.RangeControlIdentifier

data class RangeLevel(
    val identifier: RangeControlIdentifier,
    override val currentLevel: Int,
    override val minLevel: Int,
    override val maxLevel: Int
) : BassLevel(currentLevel, minLevel, maxLevel)
