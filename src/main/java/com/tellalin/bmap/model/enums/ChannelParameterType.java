/*
 * Maps the channel parameter byte codes 0x00 to 0x08, from volume through house curve, to
 * constants and back.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ChannelParameterType implements Valued<Byte> {
    VOLUME((byte) 0x00),
    TREBLE((byte) 0x01),
    BASS((byte) 0x02),
    REVERB((byte) 0x03),
    MUTE((byte) 0x04),
    REVERB_MUTE((byte) 0x05),
    EQ_PRESET((byte) 0x06),
    PHANTOM_POWER((byte) 0x07),
    HOUSE_CURVE((byte) 0x08);

    private final Byte value;

    ChannelParameterType(byte value) {
        this.value = value;
    }

    @Override
    public final Byte getValue() {
        return value;
    }


    public static ChannelParameterType getByValue(byte value) {
        // VOLUME, which is also the constant for 0x00, is passed as the default, since there is no
        // separate unknown constant.
        return EnumUtil.getEnumFor(ChannelParameterType.class, value, VOLUME);
    }
}
