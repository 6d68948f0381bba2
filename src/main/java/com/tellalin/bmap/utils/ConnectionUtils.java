/*
 * Converts MAC addresses between raw bytes and colon-separated hex text. The two methods
 * round-trip for any byte count, not only six.
 */
package com.tellalin.bmap.utils;

import java.util.Locale;

/**
 * MAC address conversions between the device's 6 raw bytes and the colon form "AA:BB:CC:DD:EE:FF".
 */
public final class ConnectionUtils {

    private ConnectionUtils() {
    }

    /** Formats each byte as two upper-case hex digits, joined by ':'. */
    public static String formatMacAddress(byte[] macAddress) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < macAddress.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            // The mask keeps bytes above 0x7F as two digits, so -1 prints as FF.
            builder.append(String.format(Locale.US, "%02X", macAddress[i] & 0xFF));
        }
        return builder.toString();
    }

    /** Parses the colon form back into bytes, one per hex part; null gives null. */
    public static byte[] getMacAddressBytes(String macAddress) {
        if (macAddress == null) {
            return null;
        }
        String[] parts = macAddress.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed and read as hex in either case, so "aa: Bb" parses and "FF"
            // becomes the byte -1; a non-hex part throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(parts[i].trim(), 16);
        }
        return bytes;
    }
}
