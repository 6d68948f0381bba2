/*
 * Names the cipher suite identified by a byte code, NONE (0) or AES_256_CBC_HMAC_SHA256 (1);
 * UNKNOWN holds null and is the default in getByValue.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum CipherType implements Valued<Byte> {
    UNKNOWN,
    NONE((byte) 0x00),
    AES_256_CBC_HMAC_SHA256((byte) 0x01);

    /**
     * NONE is at ordinal 1, so adjustedOrdinal maps NONE to 0 and AES_256_CBC_HMAC_SHA256 to 1,
     * matching their codes, while UNKNOWN throws.
     */
    private static final int ORDINAL_ADJUSTMENT = NONE.ordinal();
    private final Byte value;

    CipherType() {
        value = null;
    }

    CipherType(byte value) {
        this.value = value;
    }

    public static CipherType getByValue(byte value) {
        return EnumUtil.getEnumFor(CipherType.class, value, UNKNOWN);
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    @Keep
    public final int adjustedOrdinal() {
        if (this.ordinal() < ORDINAL_ADJUSTMENT) {
            throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
        }
        return this.ordinal() - ORDINAL_ADJUSTMENT;
    }
}
