package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * One-byte codes for gender. The int lookup falls back to FEMALE.
 */
public enum Gender implements Valued<Byte> {
    FEMALE((byte) 0),
    MALE((byte) 1);

    private final byte value;

    Gender(byte inputValue) {
        value = inputValue;
    }

    /**
     * Get Gender based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return Gender object equal to value or default if value invalid
     */
    @Deprecated
    public static Gender getFunctionByValue(int value){
        // Delegates to getByValue, so behaviour matches the current lookup, including the FEMALE
        // fallback.
        return getByValue(value);
    }

    @Keep
    public static Gender getByValue(int value){
        // An unlisted value yields FEMALE rather than failing, so callers cannot tell an invalid
        // code apart from 0.
        return EnumUtil.getEnumFor(Gender.class, value, FEMALE);
    }

    @Override
    @Keep
    public final Byte getValue() {
        return value;
    }
}
