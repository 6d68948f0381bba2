/*
 * Checks how enum constants are looked up from payload values: known values return their constant,
 * unknown values return the default, 0xFF matches in both signed and unsigned form, and ints
 * beyond a byte match nothing.
 */
package com.tellalin.bmap.utils;

import static org.junit.Assert.assertEquals;

import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.model.enums.ChannelParameterType;
import com.tellalin.bmap.model.enums.RangeControlIdentifier;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import org.junit.Test;

/**
 * Enum lookup from a byte of the payload.
 */
public class EnumUtilTest {

    @Test
    public void knownByteGivesItsConstant() {
        // Each enum's getByValue maps a payload byte to the constant carrying that value.
        assertEquals(ChannelParameterType.HOUSE_CURVE, ChannelParameterType.getByValue((byte) 0x08));
        assertEquals(SignalClipStatus.CLIPPING, SignalClipStatus.getByValue((byte) 0x02));
    }

    @Test
    public void unknownByteGivesTheDefault() {
        // 0x7F matches no SignalClipStatus, so the lookup falls back to NO_SIGNAL.
        assertEquals(SignalClipStatus.NO_SIGNAL, SignalClipStatus.getByValue((byte) 0x7F));
    }

    @Test
    public void highByteMatchesSignedAndUnsigned() {
        // UNKNOWN is (byte) 0xFF; BASS is passed as the default so only a real match gives UNKNOWN.
        assertEquals(RangeControlIdentifier.UNKNOWN,
                EnumUtil.getEnumFor(RangeControlIdentifier.class, 0xFF, RangeControlIdentifier.BASS));
        // As a byte, 0xFF widens to −1, yet it must still match UNKNOWN just as the int 0xFF does.
        assertEquals(RangeControlIdentifier.UNKNOWN,
                EnumUtil.getEnumFor(RangeControlIdentifier.class, (byte) 0xFF, RangeControlIdentifier.BASS));
    }

    @Test
    public void intOutsideAByteMatchesNothing() {
        // 0x101 must not be read as its low byte 0x01 (MID).
        assertEquals(RangeControlIdentifier.UNKNOWN, RangeControlIdentifier.getByValue(0x101));
        // 300 is outside a byte and must not match the constant for its low byte 0x2C; the lookup
        // returns INVALID instead.
        assertEquals(AudioControlSourceType.INVALID, AudioControlSourceType.getByValue(300));
    }

}
