package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Zone codes 0 to 5 in increasing effort order. NOT_SET is 0 and the fallback.
 */
public enum HeartRateZone implements Valued<Byte> {

    NOT_SET((byte) 0),
    MODERATE((byte) 1),
    FITNESS((byte) 2),
    AEROBIC((byte) 3),
    ANAEROBIC((byte) 4),
    MAXIMUM_EFFORT((byte) 5);

    private final byte value;

    HeartRateZone(byte inputValue) {
        value = inputValue;
    }

    /**
     * Get HeartRateZone based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return HeartRateZone object equal to value or default if value invalid
     */
    @Deprecated
    public static HeartRateZone getFunctionByValue(int value){
        // Forwards to getByValue. Results are identical, including the NOT_SET fallback.
        return getByValue(value);
    }

    @Keep
    public static HeartRateZone getByValue(int value){
        // A value with no matching zone returns NOT_SET.
        return EnumUtil.getEnumFor(HeartRateZone.class, value, NOT_SET);
    }

    @Override
    @Keep
    public final Byte getValue() {
        return value;
    }
}
