/*
 * Maps the byte giving why a chirp stopped, codes 0x00 to 0x04, to a constant, with UNKNOWN stored
 * as -1.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ChirpStopReasonCode implements Valued<Byte> {
    CHIRP_NO_END((byte) 0x00),
    CHIRP_DEVICE_END((byte) 0x01),
    CHIRP_TIMER_END((byte) 0x02),
    CHIRP_APP_END((byte) 0x03),
    CHIRP_CRADLE_END((byte) 0x04),
    UNKNOWN((byte) -1);

    private final byte value;

    /**
     * Takes a boxed Byte and unboxes it into the primitive field, so getValue never returns null.
     */
    ChirpStopReasonCode(Byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    @Keep
    public static ChirpStopReasonCode getByValue(int value) {
        return EnumUtil.getEnumFor(ChirpStopReasonCode.class, value, UNKNOWN);
    }
}
