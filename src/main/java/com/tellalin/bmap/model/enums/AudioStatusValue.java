/*
 * Maps the reported playback status byte, 0x00 to 0x04, to a constant; UNKNOWN holds a null value
 * and is the default that getByValue passes to EnumUtil.getEnumFor.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum AudioStatusValue implements Valued<Byte> {
    UNKNOWN,
    STOP((byte) 0x00),
    PLAY((byte) 0x01),
    PAUSE((byte) 0x02),
    FAST_FORWARD((byte) 0x03),
    REWIND((byte) 0x04);

    private final Byte value;

    AudioStatusValue() {
        this.value = null;
    }

    AudioStatusValue(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static AudioStatusValue getByValue(byte value) {
        return EnumUtil.getEnumFor(AudioStatusValue.class, value, UNKNOWN);
    }
}
