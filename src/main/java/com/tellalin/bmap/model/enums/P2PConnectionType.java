/*
 * Converts the one-byte peer-to-peer connection code into a named link type, with NONE passed as
 * the fallback for unmatched bytes.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum P2PConnectionType implements Valued<Byte> {
    NONE((byte) 0x00),
    MUSIC_STEREO((byte) 0x01),
    MUSIC_MONO_LEFT((byte) 0x02),
    MUSIC_MONO_RIGHT((byte) 0x03),
    VOICE_SAME_TYPE((byte) 0x04),
    VOICE_DIFFERENT_TYPE((byte) 0x05);

    private final byte value;

    P2PConnectionType(byte value) {
        this.value = value;
    }

    public static P2PConnectionType getByValue(final Byte value) {
        // value.byteValue() unboxes the argument, so a null Byte throws NullPointerException here.
        return EnumUtil.getEnumFor(P2PConnectionType.class, value.byteValue(), P2PConnectionType.NONE);
    }

    @Override
    public final Byte getValue() {
        return value;
    }
}
