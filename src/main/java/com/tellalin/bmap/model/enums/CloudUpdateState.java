/*
 * Maps each cloud update state to a one-byte code and back, so a raw byte read from the device
 * becomes a named state through getByValue.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum CloudUpdateState implements Valued<Byte> {
    ERROR((byte) 0),
    CHECKING_FOR_CLOUD_UPDATE((byte) 1),
    UP_TO_DATE((byte) 2),
    DOWNLOADING((byte) 3),
    INSTALLATION_PENDING((byte) 4),
    INSTALLING((byte) 5),
    CHECKING_FOR_LOCAL_UPDATE((byte) 6),
    CANCEL_INSTALLATION_PENDING((byte) 7);

    private final byte value;

    CloudUpdateState(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    @Keep
    public static CloudUpdateState getByValue(byte value) {
        // ERROR, which also owns code 0, is passed to EnumUtil as the fallback for a byte that
        // matches no state.
        return EnumUtil.getEnumFor(CloudUpdateState.class, value, ERROR);
    }
}
