/*
 * Translates the connection-status byte into a constant and back through getValue. UNKNOWN is
 * built by the no-argument constructor, so its value is null.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ARClientConnectionStatus implements Valued<Byte> {
    UNKNOWN,
    DISCONNECTED((byte) 0),
    CONNECTED((byte) 1);

    private final Byte value;

    ARClientConnectionStatus() {
        value = null;
    }

    ARClientConnectionStatus(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static ARClientConnectionStatus getByValue(final byte value) {
        // UNKNOWN is passed to EnumUtil.getEnumFor as the default.
        return EnumUtil.getEnumFor(ARClientConnectionStatus.class, value, UNKNOWN);
    }
}
