package com.tellalin.bmap.model.settings

/*
  Settings Models
 */

data class StandbyTimer(
    val minutes: Int
)
