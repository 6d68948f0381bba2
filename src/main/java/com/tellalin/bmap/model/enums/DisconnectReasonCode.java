/*
 * Turns the one-byte disconnect reason a device reports into a named cause; the codes are not
 * contiguous and jump from 0x07 to 0x10 and then 0x20.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum DisconnectReasonCode implements Valued<Byte> {

    UNKNOWN((byte) 0x00),
    DISCONNECT_MANUAL_POWER_OFF((byte) 0x01),
    DISCONNECT_AUTO_OFF((byte) 0x02),
    DISCONNECT_BATTERY_OFF((byte) 0x03),
    DISCONNECT_RESTART((byte) 0x04),
    DISCONNECT_SAFETY((byte) 0x05),
    DISCONNECT_OTA_UPDATE((byte) 0x06),
    DISCONNECT_CHARGING((byte) 0x07),
    /**
     * From here on the ordinal no longer equals the code: this constant has ordinal 8 but code
     * 0x10.
     */
    DISCONNECT_PEER_LINK_LOSS((byte) 0x10),
    DISCONNECT_INSUFFICIENT_SLOTS((byte) 0x20),
    DISCONNECT_APP_TRIGGERED((byte) 0x21);

    private final Byte value;

    DisconnectReasonCode(final Byte inputValue) {
        value = inputValue;
    }

    @Override
    public final Byte getValue() {
        return value;
    }

    @Keep
    public static DisconnectReasonCode getByValue(final byte value) {
        // UNKNOWN, whose own code is 0x00, is passed as the fallback for a byte that matches no
        // reason.
        return EnumUtil.getEnumFor(DisconnectReasonCode.class, value, UNKNOWN);
    }
}
