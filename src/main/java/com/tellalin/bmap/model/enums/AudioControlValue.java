/*
 * Maps audio playback commands such as play, pause and track skip to their byte codes 0x00 to
 * 0x08. UNKNOWN and INVALID precede them with null values and special-case type -1, and
 * getByValue(int) returns INVALID when EnumUtil.isValidByte rejects the int.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum AudioControlValue implements SpecialCased, Valued<Byte> {
    UNKNOWN,
    INVALID,
    STOP((byte) 0x00),
    PLAY((byte) 0x01),
    PAUSE((byte) 0x02),
    TRACK_FORWARD((byte) 0x03),
    TRACK_BACK((byte) 0x04),
    FAST_FORWARD_PRESS((byte) 0x05),
    @SuppressWarnings("unused")
    FAST_FORWARD_RELEASE((byte) 0x06),
    REWIND_PRESS((byte) 0x07),
    @SuppressWarnings("unused")
    REWIND_RELEASE((byte) 0x08);

    /**
     * STOP sits at ordinal 2, so adjustedOrdinal equals each command's byte code; for PAUSE,
     * ordinal 4 minus 2 gives 2, its value 0x02.
     */
    private static final int ORDINAL_ADJUSTMENT = STOP.ordinal();
    private final Byte value;

    AudioControlValue() {
        this.value = null;
    }

    AudioControlValue(byte value) {
        this.value = value;
    }

    @Keep
    public static AudioControlValue getByValue(byte value) {
        return EnumUtil.getEnumFor(AudioControlValue.class, value, UNKNOWN);
    }

    @Keep
    public static AudioControlValue getByValue(int value) {
        if (EnumUtil.isValidByte(value)) {
            return getByValue((byte) value);
        }

        // allow callers to react to completely unusable values
        return INVALID;
    }

    @Keep
    @Override
    public final Byte getValue() {
        return value;
    }

    @Keep
    @Override
    public final int getSpecialCaseType() {
        if (this == UNKNOWN) {
            return -1;
        } else if (this == INVALID) {
            return -1;
        } else {
            return 0;
        }
    }

    @Keep
    public final int adjustedOrdinal() {
        // UNKNOWN and INVALID throw a RuntimeException here rather than returning a negative
        // index.
        if (this.ordinal() < ORDINAL_ADJUSTMENT) {
            throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
        }
        return this.ordinal() - ORDINAL_ADJUSTMENT;
    }

}
