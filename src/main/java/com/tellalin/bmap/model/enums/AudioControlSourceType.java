/*
 * Identifies an audio control source by its byte code and reports how many bytes of data follow
 * it, six for BLUETOOTH and zero for every other constant. UNKNOWN and INVALID come before the
 * specified codes, carry null values and report special-case type -1, while adjustedOrdinal gives
 * each specified constant a zero-based index.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.ByteLengthSpecified;
import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum AudioControlSourceType implements ByteLengthSpecified, SpecialCased, Valued<Byte> {
    UNKNOWN,
    INVALID,
    NONE((byte) 0x00),
    BLUETOOTH((byte) 0x01, 6),
    AUXILIARY((byte) 0x02);

    /**
     * NONE is the third constant, so this is 2; BLUETOOTH, at ordinal 3, gets adjusted ordinal 1.
     */
    private static final int ORDINAL_ADJUSTMENT = NONE.ordinal();

    private final Byte value;
    private final int dataLen;

    AudioControlSourceType() {
        value = null;
        dataLen = 0;
    }

    AudioControlSourceType(byte value) {
        this.value = value;
        this.dataLen = 0;
    }

    AudioControlSourceType(byte value, int dataLen) {
        this.value = value;
        this.dataLen = dataLen;
    }

    @Keep
    public static AudioControlSourceType getByValue(byte value) {
        return EnumUtil.getEnumFor(AudioControlSourceType.class, value, UNKNOWN);
    }

    @Keep
    public static AudioControlSourceType getByValue(int value) {
        // When EnumUtil.isValidByte accepts the int, it is narrowed and looked up through the byte
        // overload.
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
    public final int getDataLength() {
        return dataLen;
    }

    @Keep
    public final int adjustedOrdinal() {
        // UNKNOWN and INVALID have ordinals 0 and 1, below the adjustment, and would give negative
        // indexes, so they throw instead.
        if (this.ordinal() < ORDINAL_ADJUSTMENT) {
            throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
        }
        return this.ordinal() - ORDINAL_ADJUSTMENT;
    }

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
}
