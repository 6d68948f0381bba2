package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Monitor states use codes 0 to 6. UNKNOWN is code 0 and also the lookup fallback.
 */
public enum HeartRateMonitorStatus implements Valued<Byte> {

    UNKNOWN((byte) 0),
    OFF((byte) 1),
    INITIALIZING((byte) 2),
    ACQUIRING((byte) 3),
    SENSOR_NO_CONTACT((byte) 4),
    ACQUIRED((byte) 5),
    ERROR((byte) 6);

    private final byte value;

    HeartRateMonitorStatus(byte inputValue) {
        value = inputValue;
    }

    /**
     * Get HeartRateMonitorStatus based on input value
     * @deprecated replaced with {@link #getByValue(int)}
     * @param value value
     * @return HeartRateMonitorStatus object equal to value or default if value invalid
     */
    @Deprecated
    public static HeartRateMonitorStatus getFunctionByValue(int value){
        // Forwards unchanged to getByValue, so both give UNKNOWN for unlisted codes.
        return getByValue(value);
    }

    @Keep
    public static HeartRateMonitorStatus getByValue(int value){
        // ERROR is a reported device state. Unrecognised codes map to UNKNOWN, not ERROR.
        return EnumUtil.getEnumFor(HeartRateMonitorStatus.class, value, UNKNOWN);
    }

    @Override
    @Keep
    public final Byte getValue() {
        return value;
    }
}
