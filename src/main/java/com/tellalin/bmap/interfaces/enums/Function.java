/*
 * Groups an adjusted ordinal, special-case type, byte value, function block and name; enums supply
 * name() themselves.
 */
package com.tellalin.bmap.interfaces.enums;

import com.tellalin.bmap.model.BmapPacket;

public interface Function extends OrdinalAdjusted, SpecialCased, Valued<Byte> {
    BmapPacket.FUNCTION_BLOCK getFunctionBlock();
    String name();
}
