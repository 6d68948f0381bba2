/*
 * Maps the ANR mode codes 0 to 3 to constants, each also carrying a display string returned by
 * getName.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum AnrMode implements Valued<Integer> {
    OFF(0, "Off"),
    HIGH(1, "High"),
    @Deprecated
    WIND(2, "Wind"),
    LOW(3, "Low");
    private final int value;
    /**
     * Enum.name() still returns the constant identifier; this separate field backs getName, e.g.
     * "Off" for OFF.
     */
    private final String name;

    AnrMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Keep
    public static AnrMode getByValue(Integer value) {
        // HIGH, not OFF, is the default passed to EnumUtil.getEnumFor.
        return EnumUtil.getEnumFor(AnrMode.class, value, AnrMode.HIGH);
    }

    @Keep
    public final String getName() {
        return name;
    }

    @Override
    public final Integer getValue() {
        return value;
    }

}
