/*
 * Converts between device bit masks and java.util.BitSet. fromByteArray and toByteArray are
 * inverses except that toByteArray drops leading zero bytes, and fromInt covers masks that were
 * already read as an int.
 */
package com.tellalin.bmap.utils;

import java.util.BitSet;

/**
 * Bit sets as the device sends them: the bytes are one big-endian number, so bit n is bit (n % 8)
 * of the byte (n / 8) counted from the end. This agrees with fromInt of the same bytes read as a
 * big-endian int (ByteUtils.convertBytesToInt), which the parsers use for the same kind of mask.
 */
public final class BitSetUtil {

    private BitSetUtil() {
    }

    public static BitSet fromByteArray(byte[] bytes) {
        BitSet bitSet = new BitSet();
        for (int i = 0; i < bytes.length * 8; i++) {
            // Example: the bytes {0x01, 0x80} set bit 7 (0x80 in the last byte) and bit 8 (0x01 in
            // the first byte); an empty array gives an empty set.
            if ((bytes[bytes.length - 1 - i / 8] & (1 << (i % 8))) != 0) {
                bitSet.set(i);
            }
        }
        return bitSet;
    }

    /** The inverse of fromByteArray, in as few bytes as the highest set bit needs. */
    public static byte[] toByteArray(BitSet bitSet) {
        // length() is the highest set bit plus one, so bits 7 and 8 give 9 and two bytes, while an
        // empty set gives an empty array.
        byte[] bytes = new byte[(bitSet.length() + 7) / 8];
        for (int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i + 1)) {
            bytes[bytes.length - 1 - i / 8] |= (byte) (1 << (i % 8));
        }
        return bytes;
    }

    /** Bit n is bit n of the int. */
    public static BitSet fromInt(int value) {
        BitSet bitSet = new BitSet();
        // A negative int sets bit 31, since 1 << 31 is the sign bit.
        for (int i = 0; i < Integer.SIZE; i++) {
            if ((value & (1 << i)) != 0) {
                bitSet.set(i);
            }
        }
        return bitSet;
    }
}
