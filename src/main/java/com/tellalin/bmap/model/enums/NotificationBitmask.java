package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * One-byte codes telling the device how to apply a notification mask.
 */
public enum NotificationBitmask implements Valued<Byte> {

    OVERWRITE((byte) 0),
    ENABLE((byte) 1),
    DISABLE((byte) 2);

    private final byte value;

    NotificationBitmask(byte inputValue) {
        this.value = inputValue;
    }

    /**
     * Get NotificationBitmask based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return NotificationBitmask object equal to value or default if value invalid
     */
    @Deprecated
    public static NotificationBitmask getFunctionByValue(int value){
        // The only public int lookup here, because getByValue is private.
        return getByValue(value);
    }

    @Keep
    private static NotificationBitmask getByValue(int value){
        // Codes other than 0 to 2 resolve to OVERWRITE.
        return EnumUtil.getEnumFor(NotificationBitmask.class, value, OVERWRITE);
    }

    @Override
    @Keep
    public final Byte getValue(){
        return value;
    }

}
