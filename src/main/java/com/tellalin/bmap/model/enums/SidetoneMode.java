package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Codes run from OFF (0) through HIGH (1) down to LOW (3), so the numeric order is not the
 * loudness order.
 */
public enum SidetoneMode implements Valued<Integer> {
    OFF(0),
    HIGH(1),
    MEDIUM(2),
    LOW(3);

    private final int value;

    SidetoneMode(int inputValue) {
        value = inputValue;
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    /**
     * Get SidetoneMode based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return SidetoneMode object equal to value or default if value invalid
     */
    @Deprecated
    public static SidetoneMode getFunctionByValue(int value){
        // Forwards unchanged to getByValue.
        return getByValue(value);
    }

    @Keep
    public static SidetoneMode getByValue(int value){
        // Unlisted values fall back to OFF.
        return EnumUtil.getEnumFor(SidetoneMode.class, value, OFF);
    }
}
