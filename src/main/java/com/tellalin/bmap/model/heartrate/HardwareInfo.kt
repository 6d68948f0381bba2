/*
 * Groups a part number plus upper and lower serial fields for each of three components, all as
 * Short.
 */
package com.tellalin.bmap.model.heartrate

data class HardwareInfo (
        val mpcPart: Short,
        val mpcSerialUpper: Short,
        val mpcSerialLower: Short,
        val sensPart: Short,
        val sensSerialUpper: Short,
        val sensSerialLower: Short,
        val accelPart: Short,
        val accelSerialUpper: Short,
        val accelSerialLower: Short
)
