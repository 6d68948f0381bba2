package com.tellalin.bmap.model.hearingassistance;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Boost EQ setting.
 */
@Keep
public enum HearingAssistanceBoostEq implements Valued<Byte> {

    /** No boost. */
    NO_BOOST((byte) 0),

    /** Low boost. */
    LOW_BOOST((byte) 1),

    /** High boost. */
    HIGH_BOOST((byte) 2);

    /** underlying value */
    private final byte value;

    /**
     * Unmatched bytes map to NO_BOOST, so an unknown value reads as no boost rather than failing.
     */
    public static HearingAssistanceBoostEq get(byte value) {
        return EnumUtil.getEnumFor(HearingAssistanceBoostEq.class, value, NO_BOOST);
    }

    /**
     * Instantiate this Valued object.
     *
     * @param value provide the value from the enum
     */
    HearingAssistanceBoostEq(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
