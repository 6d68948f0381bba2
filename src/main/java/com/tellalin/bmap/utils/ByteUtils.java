/*
 * Converts between payload bytes and ints, floats, hex text and BCD dates. Every multi-byte form
 * puts the most significant byte first, so the int and byte helpers are inverses for values that
 * fit the chosen size.
 */
package com.tellalin.bmap.utils;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Locale;

/**
 * Byte conversions for packet payloads. Multi-byte numbers are big-endian (most significant byte
 * first), as the device sends them.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The bytes as one unsigned big-endian number; (0x12, 0x34) gives 0x1234. */
    public static int convertBytesToInt(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // The 0xFF mask keeps a byte such as 0xFF at 255 rather than -1. An empty array gives
            // 0, and beyond four bytes the earliest bytes shift out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The low {@code size} bytes of {@code value}, big-endian. */
    public static byte[] convertIntToBytes(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i from the end takes bits 8i to 8i+7, so 0x12345 in two bytes keeps {0x23,
            // 0x45} and -1 fills every byte with 0xFF.
            bytes[size - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /** The low two bytes of {@code value}, big-endian. */
    public static byte[] convertToTwoBytes(int value) {
        return convertIntToBytes(value, 2);
    }

    /** IEEE 754 single precision, big-endian, 4 bytes. */
    public static byte[] convertFloatToBytes(float value) {
        // ByteBuffer defaults to big-endian, which sets the byte order; 1.0f gives 3F 80 00 00.
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    /** Reads the first 4 bytes as an IEEE 754 single, big-endian. */
    public static float convertBytesToFloat(byte[] bytes) {
        // Fewer than four bytes throw BufferUnderflowException, and any bytes after the fourth are
        // ignored.
        return ByteBuffer.wrap(bytes).getFloat();
    }

    /** "0A1b" gives {0x0A, 0x1B}; the string must have an even number of hex digits. */
    public static byte[] convertHexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt reads each pair as 0 to 255 and the cast wraps it, so "ff" gives -1. A
            // non-hex pair throws NumberFormatException, and an odd last digit is never read.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Two upper-case hex digits per byte, no separator. */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * A date in BCD: two bytes of year, one of month, one of day; 20 19 03 15 is 2019-03-15.
     * A nibble above 9 throws IllegalArgumentException.
     */
    public static Calendar convertBCDBytesToDate(byte[] bytes) {
        // Trace: the bytes 0x20 and 0x19 give 20 * 100 + 19 = 2019.
        int year = bcd(bytes[0]) * 100 + bcd(bytes[1]);
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight of that date in the default
        // time zone; Calendar months start at 0, hence the -1.
        calendar.clear();
        calendar.set(year, bcd(bytes[2]) - 1, bcd(bytes[3]));
        return calendar;
    }

    private static int bcd(byte b) {
        // The 0x0F mask drops sign extension. 0x15 gives 1 * 10 + 5 = 15, while 0x1A throws
        // because its low nibble is 10.
        int high = (b >> 4) & 0x0F;
        int low = b & 0x0F;
        if (high > 9 || low > 9) {
            throw new IllegalArgumentException("Not a BCD byte: " + (b & 0xFF));
        }
        return high * 10 + low;
    }
}
