/*
 * Maps client interaction state bytes, from IDLE (0x00) through RENDERING (0x05), to constants and
 * back.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ClientInteractionState implements Valued<Byte> {
    /**
     * (byte) 0xFF narrows to -1, so UNKNOWN's getValue returns -1; it is also the default passed
     * to EnumUtil.getEnumFor.
     */
    UNKNOWN((byte) 0xFF),
    IDLE((byte) 0x00),
    LOCAL_ACTIVITY((byte) 0x01),
    REQUEST_PENDING((byte) 0x02),
    AUTHORIZATION_PENDING((byte) 0x03),
    MEDIA_RESPONSE_PENDING((byte) 0x04),
    RENDERING((byte) 0x05);

    private final byte value;

    @Keep
    public static ClientInteractionState getByValue(byte value) {
        return EnumUtil.getEnumFor(ClientInteractionState.class, value, UNKNOWN);
    }

    ClientInteractionState(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
