/*
 * Converts a one-byte power code to OFF, ON or UNKNOWN; UNKNOWN holds -1, which is stored as the
 * byte 0xFF.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum PowerState implements Valued<Byte> {
    UNKNOWN((byte) -1),
    OFF((byte) 0),
    ON((byte) 1);

    private final byte value;

    @Keep
    public static PowerState getByValue(final byte value) {
        // UNKNOWN is both the -1 constant and the fallback passed for any other byte.
        return EnumUtil.getEnumFor(PowerState.class, value, UNKNOWN);
    }

    PowerState(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
