package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Codes 0 to 5 select an activity profile. NOT_SET is both code 0 and the fallback.
 */
public enum HeartRateActivityMode implements Valued<Byte> {

    NOT_SET((byte) 0),
    RUNNING((byte) 1),
    LOW_RATE((byte) 2),
    CYCLING((byte) 3),
    WEIGHTS_AND_SPORTS((byte) 4),
    AEROBICS((byte) 5);

    private final byte value;

    HeartRateActivityMode(byte inputValue) {
        value = inputValue;
    }

    /**
     * Get HeartRateActivityMode based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return HeartRateActivityMode object equal to value or default if value invalid
     */
    @Deprecated
    public static HeartRateActivityMode getFunctionByValue(int value){
        // Kept only for older callers. It forwards to getByValue with identical results.
        return getByValue(value);
    }

    @Keep
    public static HeartRateActivityMode getByValue(int value){
        // Values outside 0 to 5 come back as NOT_SET, so they cannot be told apart from an
        // explicit 0.
        return EnumUtil.getEnumFor(HeartRateActivityMode.class, value, NOT_SET);
    }

    @Override
    @Keep
    public final Byte getValue() {
        return value;
    }

}
