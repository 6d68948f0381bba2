/*
 * Translates the activation-state byte, 0 to 4, into a constant and back through getValue.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ActivationState implements Valued<Byte> {
    RESERVED((byte) 0),
    NOT_ACTIVATED((byte) 1),
    ACTIVATING((byte) 2),
    ACTIVATED((byte) 3),
    ACTIVATION_FAILED((byte) 4);

    private final Byte value;

    ActivationState(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    public static ActivationState getByValue(final byte value) {
        // RESERVED, the constant for code 0, is also the default passed to EnumUtil.getEnumFor.
        return EnumUtil.getEnumFor(ActivationState.class, value, RESERVED);
    }
}
