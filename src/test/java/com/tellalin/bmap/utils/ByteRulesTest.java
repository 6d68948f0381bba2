/*
 * Checks the byte-level conversions the parsers depend on: BitSetUtil and EnumeratedBitSet bit
 * order, big-endian int conversion in ByteUtils, and MAC address formatting in ConnectionUtils
 * against MacAddress.
 */
package com.tellalin.bmap.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellalin.bmap.model.EnumeratedBitSet;
import com.tellalin.bmap.model.MacAddress;
import com.tellalin.bmap.model.enums.ChannelParameterType;

import java.util.BitSet;
import org.junit.Test;

/**
 * The byte rules the parsers rest on: bit sets, multi-byte integers and MAC address bytes.
 */
public class ByteRulesTest {

    /**
     * Narrows each int to a byte so test data can be written in unsigned hex.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void bitSetLastByteHoldsTheLowestBits() {
        // ALL_FUNCTION_BLOCKS-style reply: bit n = function block n; blocks 0, 2 and 0x11 set.
        BitSet bits = BitSetUtil.fromByteArray(bytes(0x02, 0x00, 0x05));

        assertTrue(bits.get(0));
        assertFalse(bits.get(1));
        assertTrue(bits.get(2));
        assertTrue(bits.get(0x11));
        assertEquals(3, bits.cardinality());
    }

    @Test
    public void enumeratedBitSetReadsBitOrdinalMinusOne() {
        // Only bit 1 is set, so only the constant whose ordinal minus one is 1 reads as set; the
        // test expects that to be BASS.
        EnumeratedBitSet<ChannelParameterType> set = new EnumeratedBitSet<>(bytes(0x02));

        assertTrue(set.isSet(ChannelParameterType.BASS));
        assertFalse(set.isSet(ChannelParameterType.TREBLE));
    }

    @Test
    public void twoBytesAreOneUnsignedBigEndianInt() {
        // The first byte is the high one and both are read unsigned, so 0xFF 0xFE gives 65534
        // rather than a negative value.
        assertEquals(0xA300, ByteUtils.convertBytesToInt((byte) 0xA3, (byte) 0x00));
        assertEquals(0xFFFE, ByteUtils.convertBytesToInt((byte) 0xFF, (byte) 0xFE));
    }

    @Test
    public void intIsWrittenBigEndianInTheGivenSize() {
        // The size argument fixes the output length, and the most significant byte is written
        // first.
        assertArrayEquals(bytes(0x12, 0x34, 0x56, 0x78), ByteUtils.convertIntToBytes(0x12345678L, 4));
        assertArrayEquals(bytes(0xA3, 0x01), ByteUtils.convertToTwoBytes(0xA301));
    }

    @Test
    public void macAddressBytesFormatInOrderUpperCase() {
        byte[] mac = bytes(0x00, 0x1A, 0x7D, 0xDA, 0x71, 0xF3);

        // Bytes are formatted in array order as upper-case hex pairs joined by colons, and
        // MacAddress.valueOf gives the same text.
        assertEquals("00:1A:7D:DA:71:F3", ConnectionUtils.formatMacAddress(mac));
        assertEquals(MacAddress.valueOf(mac).toString(), ConnectionUtils.formatMacAddress(mac));
    }

}
