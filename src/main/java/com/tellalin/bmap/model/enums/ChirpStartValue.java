/*
 * Maps chirp start codes END (0), BEGIN (1) and CONTINUE (2) to constants; UNKNOWN holds -1 and is
 * the default that getByValue passes to EnumUtil.getEnumFor.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ChirpStartValue implements Valued<Byte> {
    UNKNOWN((byte) -1),
    END((byte) 0x00),
    BEGIN((byte) 0x01),
    CONTINUE((byte) 0x02);

    private final byte value;

    @Keep
    public static ChirpStartValue getByValue(byte value) {
        return EnumUtil.getEnumFor(ChirpStartValue.class, value, UNKNOWN);
    }

    ChirpStartValue(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
