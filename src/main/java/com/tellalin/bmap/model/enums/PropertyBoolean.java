/*
 * Holds a three-state boolean read as an integer: FALSE is 0, TRUE is 1 and UNKNOWN is -1.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum PropertyBoolean implements Valued<Integer> {

    UNKNOWN(-1),
    FALSE(0),
    TRUE(1);

    private final int value;

    PropertyBoolean(int value) {
        this.value = value;
    }

    @Keep
    public static PropertyBoolean getByValue(final Integer value) {
        return EnumUtil.getEnumFor(PropertyBoolean.class, value, UNKNOWN);
    }

    public static PropertyBoolean getByBoolean(final boolean value) {
        // Goes through the code lookup with 1 for true and 0 for false.
        return PropertyBoolean.getByValue(value ? 1 : 0);
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    /**
     * isTrue and isFalse are both false for UNKNOWN, so !isTrue() does not mean FALSE.
     */
    public final boolean isTrue() {
        return this == TRUE;
    }

    public final boolean isFalse() {
        return this == FALSE;
    }
}
