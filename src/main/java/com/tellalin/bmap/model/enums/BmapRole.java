/*
 * Maps a role byte to MASTER (0) or PUPPET (1); UNKNOWN is stored as -1 in a primitive byte, so
 * unlike the null-valued enums getValue never returns null.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum BmapRole implements Valued<Byte> {
    UNKNOWN((byte) - 1),
    MASTER((byte) 0x00),
    PUPPET((byte) 0x01);

    private final byte value;

    @Keep
    public static BmapRole getByValue(byte value) {
        return EnumUtil.getEnumFor(BmapRole.class, value, UNKNOWN);
    }

    BmapRole(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

}
