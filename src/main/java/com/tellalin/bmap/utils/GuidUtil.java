package com.tellalin.bmap.utils;

/**
 * Util class for GUID calculations.
 */

public class GuidUtil {

    /**
     * Formats several bytes into a Guid string.
     * @param bytes raw bytes.
     * @return The formatted string.
     */
    public static String formatGuidBytes(byte[] bytes) {
        // Expects 16 bytes so the dashes land as 8-4-4-4-12.
        return formatGuid(bytesToHex(bytes));
    }

    /**
     * Formats a byte array into hex string.
     * @param bytes The source byte array.
     * @return A hex string, representing the byte array.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Each byte gives two lowercase digits, negative bytes included: (byte)0xAB gives
            // "ab", not a sign-extended value.
            sb.append(String.format("%02x", aByte));
        }

        return sb.toString();
    }

    /**
     * Generates a formatted GUID string from hex string.
     * @param hexString A hex string, representing raw bytes.
     * @return The formatted GUID string.
     */
    public static String formatGuid(String hexString) {
        StringBuilder textBuilder = new StringBuilder();
        for (int i = 0; i < hexString.length(); i++) {
            textBuilder.append(hexString.charAt(i));
            // The dash goes after hex positions 7, 11, 15 and 19, giving groups of 8, 4, 4, 4 and
            // the rest. Shorter input just gets fewer dashes.
            if (i == 7 | i == 11 | i == 15 | i == 19) {
                textBuilder.append("-");
            }
        }
        return textBuilder.toString();
    }
}
