/*
 * Shared constants: delays in milliseconds, markers for special enum cases, an initial firmware
 * version string and the six-byte MAC address length.
 */
package com.tellalin.bmap;

public class DataConstants {
    public static final int BMAP_DELAY_SHORT_MILLIS = 1500;
    public static final int BMAP_DELAY_LONG_MILLIS = 3000;
    public static final int NOT_SPECIAL_CASE = 0;
    public static final int ENUM_SPECIAL_CASE_UNKNOWN = -1;
    public static final int ENUM_SPECIAL_CASE_INVALID = -1;
    public static final String INITIAL_FIRMWARE_VERSION = "0.0.0";
    public static final int MAC_ADDRESS_SIZE_BYTES = 6;
}
