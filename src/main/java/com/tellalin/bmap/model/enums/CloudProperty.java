/*
 * Maps a cloud property code, 0 for NONE or 1 for ALL, to a constant and back.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum CloudProperty implements Valued<Integer> {
    NONE(0x00),
    ALL(0x01);

    private final Integer value;

    CloudProperty(Integer value) {
        this.value = value;
    }

    // TODO @deprecated move callers to the equivalent {@link #getByValue(int) getByValue} method
    @Deprecated
    public static CloudProperty getFunctionByValue(int input) {
        return getByValue(input);
    }

    @Keep
    public static CloudProperty getByValue(int input) {
        // NONE is both the constant for 0 and the default passed to EnumUtil.getEnumFor.
        return EnumUtil.getEnumFor(CloudProperty.class, input, NONE);
    }

    @Keep
    @Override
    public final Integer getValue() {
        return value;
    }
}
