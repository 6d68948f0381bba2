/*
 * Decodes a one-byte audio signal status into no signal, signal present or clipping.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum SignalClipStatus implements Valued<Byte> {

    NO_SIGNAL((byte) 0x00),
    SIGNAL((byte) 0x01),
    CLIPPING((byte) 0x02);

    private final Byte value;

    SignalClipStatus(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static SignalClipStatus getByValue(final byte value) {
        // NO_SIGNAL is both code 0x00 and the fallback passed for an unmatched byte.
        return EnumUtil.getEnumFor(SignalClipStatus.class, value, NO_SIGNAL);
    }
}
