/*
 * Maps wake-up word codes to constants, with UNKNOWN (code -1) as the lookup fallback and an
 * adjusted ordinal counted from OK_GOOGLE.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * The wake up word
 */
public enum WakeUpWord implements Valued<Integer> {
    /**
     * Unknown
     */
    UNKNOWN(-1),
    /**
     * "Ok Google"
     */
    OK_GOOGLE(0),
    /**
     * "Alexa"
     */
    ALEXA(1),
    /**
     * None
     */
    NONE(63);

    private final Integer value;

    WakeUpWord(Integer value) {
        this.value = value;
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

    /**
     * @return the zero indexed value (minus unknown), or -1 for UNKNOWN
     */
    @Keep
    public final int adjustedOrdinal() {
        // The adjusted ordinal is not the code: OK_GOOGLE gives 0 and ALEXA gives 1, but NONE,
        // with code 63 at ordinal 3, gives 3 - 1 = 2.
        if (ordinal() < ORDINAL_ADJUSTMENT) return -1;
        else return ordinal() - ORDINAL_ADJUSTMENT;
    }

    private static final int ORDINAL_ADJUSTMENT = WakeUpWord.OK_GOOGLE.ordinal();

    @Keep
    public static WakeUpWord getByValue(int value) {
        return EnumUtil.getEnumFor(WakeUpWord.class, value, UNKNOWN);
    }
}
