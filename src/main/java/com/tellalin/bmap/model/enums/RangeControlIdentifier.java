/*
 * Names the tone band that a range control adjusts, from its byte code; UNKNOWN holds 0xFF.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum RangeControlIdentifier implements Valued<Byte> {

    UNKNOWN((byte) 0xFF),
    BASS((byte) 0x00),
    MID((byte) 0x01),
    TREBLE((byte) 0x02);

    private final Byte value;

    RangeControlIdentifier(Byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static RangeControlIdentifier getByValue(int value) {
        // UNKNOWN is the fallback passed for an int that matches no band.
        return EnumUtil.getEnumFor(RangeControlIdentifier.class, value, UNKNOWN);
    }
}
