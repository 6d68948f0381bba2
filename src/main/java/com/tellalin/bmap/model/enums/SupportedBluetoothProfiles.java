/*
 * Bit flags for Bluetooth profiles held in an int; DEFAULT combines A2DP and HEADSET into 3.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

@Keep
public class SupportedBluetoothProfiles {
    public static final int SPP = 0;
    public static final int A2DP = 1;
    public static final int HEADSET = 2;
    public static final int DEFAULT = A2DP + HEADSET;
    public static final int HEARTRATE = 4;

    public static final int MAX_PROFILES = 4;

    public static boolean supportsProfile(int supportedClasses, int profile) {
        // Returns true only when every bit of profile is set, so 5 supports A2DP; SPP is 0, so it
        // always matches.
        return (supportedClasses & profile) == profile;
    }
}
