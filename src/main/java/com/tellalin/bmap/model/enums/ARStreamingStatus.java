/*
 * Translates the streaming-status byte, 0 or 1, into a constant and back through getValue; UNKNOWN
 * holds a null value.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ARStreamingStatus implements Valued<Byte> {
    UNKNOWN,
    NOT_STREAMING((byte) 0),
    STREAMING((byte) 1);

    private final Byte value;

    ARStreamingStatus() {
        value = null;
    }

    ARStreamingStatus(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static ARStreamingStatus getByValue(final byte value) {
        // UNKNOWN is handed to EnumUtil.getEnumFor as the default result.
        return EnumUtil.getEnumFor(ARStreamingStatus.class, value, UNKNOWN);
    }
}
