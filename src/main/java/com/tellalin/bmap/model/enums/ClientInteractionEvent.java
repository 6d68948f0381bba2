/*
 * Maps client interaction event bytes 0x00 to 0x04 to constants; UNKNOWN is stored as (byte) 0xFF
 * and is the default for getByValue.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ClientInteractionEvent implements Valued<Byte> {
    UNKNOWN((byte) 0xFF),
    UNAVAILABLE((byte) 0x00),
    AUTHORIZING((byte) 0x01),
    MEDIA_RESPONSE_PENDING((byte) 0x02),
    RENDERING((byte) 0x03),
    END((byte) 0x04);

    /**
     * Primitive byte, so getValue always returns a non-null boxed value; UNKNOWN's 0xFF reads back
     * as -1.
     */
    private final byte value;

    @Keep
    public static ClientInteractionEvent getByValue(byte value) {
        return EnumUtil.getEnumFor(ClientInteractionEvent.class, value, UNKNOWN);
    }

    ClientInteractionEvent(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
