package com.tellalin.bmap.model.hearingassistance;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Muting information for one or both ears.
 */
public enum HearingAssistanceMuting implements Valued<Byte> {

    /** No audio muted. */
    NO_EAR((byte) 0),

    /** Audio on left ear muted. */
    LEFT_EAR((byte) 1),

    /** Audio on right ear muted. */
    RIGHT_EAR((byte) 2),

    /** Audio on both ears muted. */
    BOTH_EAR((byte) 3);

    /** underlying value */
    private final byte value;

    /**
     * Unmatched bytes, such as 4, map to NO_EAR, so an unknown value reads as nothing muted.
     */
    public static HearingAssistanceMuting get(byte value) {
        return EnumUtil.getEnumFor(HearingAssistanceMuting.class, value, NO_EAR);
    }

    /**
     * Instantiate this Valued object.
     *
     * @param value provide the value from the enum
     */
    HearingAssistanceMuting(byte value) {
        // The values form a bit mask: bit 0 is left and bit 1 is right, so BOTH_EAR is 3.
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
