/*
 * Maps one-byte now-playing attribute codes to names and gives the charset that each attribute's
 * text uses. It adds two sentinels, UNKNOWN and INVALID, that carry no code. getByValue(int) first
 * checks that the int fits in a byte and returns INVALID if it does not; otherwise it looks the
 * byte up with UNKNOWN as the fallback. getSpecialCaseType reports -1 for both sentinels and 0 for
 * every real attribute.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum NowPlayingAttribute implements SpecialCased, Valued<Byte> {
    UNKNOWN(),
    INVALID(),
    SONG_TITLE((byte) 0x00, "UTF-8"),
    ARTIST((byte) 0x01, "UTF-8"),
    ALBUM((byte) 0x02, "UTF-8"),
    TRACK_NUMBER((byte) 0x03, "US-ASCII"),
    TOTAL_NUMBER_OF_TRACKS((byte) 0x04, "US-ASCII"),
    GENRE((byte) 0x05, "UTF-8"),
    PLAYING_TIME((byte) 0x06, "US-ASCII");

    private final String charsetName;
    private final Byte value;

    NowPlayingAttribute(byte value, String charsetName) {
        this.value = value;
        this.charsetName = charsetName;
    }

    /**
     * Sentinels get a null code and default to UTF-8, so getCharsetName never returns null for any
     * constant.
     */
    NowPlayingAttribute() {
        value = null;
        charsetName = "UTF-8";
    }

    @Keep
    public static NowPlayingAttribute getByValue(byte value) {
        return EnumUtil.getEnumFor(NowPlayingAttribute.class, value, UNKNOWN);
    }

    @Keep
    public static NowPlayingAttribute getByValue(int value) {
        if (EnumUtil.isValidByte(value)) {
            return getByValue((byte) value);
        } else {
            return INVALID;
        }
    }

    @Override
    @Keep
    public final Byte getValue() {
        return value;
    }

    public final String getCharsetName() {
        return charsetName;
    }

    @Override
    @Keep
    public final int getSpecialCaseType() {
        if (this == UNKNOWN) {
            return -1;
        } else if (this == INVALID) {
            return -1;
        } else {
            return 0;
        }
    }
}
