/*
 * Keeps the local MAC address in the default shared preferences under one fixed key, and compares
 * two MacAddress values. The comparison falls back to their toLap() forms when either address has
 * its first three bytes all zero.
 */
package com.tellalin.bmap.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.tellalin.bmap.model.MacAddress;

public class MacAddressUtils {

    private static final String SHARED_PREF_LOCAL_MAC_ADDRESS = "SHARED_PREF_LOCAL_MAC_ADDRESS";

    /**
     * Throws even if the private constructor is reached through reflection.
     */
    private MacAddressUtils() {
        throw new AssertionError("no instances allowed of this utility class");
    }

    /**
     * Reads the local MAC address stored in the default shared preferences.
     * @param context the android context
     * @return the stored local mac address
     */
    @SuppressLint("HardwareIds")
    public static MacAddress getLocalMacAddress(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String localMacDefault = null;
        // When nothing has been stored, null is passed on to MacAddress.valueOf.
        return MacAddress.valueOf(sharedPreferences.getString(SHARED_PREF_LOCAL_MAC_ADDRESS, localMacDefault));
    }

    @Keep
    public static void setLocalMacAddress(Context context, String macAddress) {
        // Parsing first means the stored value is the MacAddress toString() form, not the raw
        // input string.
        MacAddress mac = MacAddress.valueOf(macAddress);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // apply() writes in the background and reports no failure to the caller.
        sharedPreferences.edit()
                .putString(SHARED_PREF_LOCAL_MAC_ADDRESS, mac.toString())
                .apply();
    }

    public static boolean matchMacAddresses(MacAddress macAddressA, MacAddress macAddressB) {
        if (isHalfSizedMac(macAddressA) || isHalfSizedMac(macAddressB)) {
            return macAddressA.toLap().equalsExcludeInvalid(macAddressB.toLap());
        }
        return macAddressA.equalsExcludeInvalid(macAddressB);
    }

    /**
     * Example: 00:00:00:12:34:56 counts as half-sized. 12:00:00:34:56:78 does not. toBytes() must
     * return at least three bytes.
     */
    private static boolean isHalfSizedMac(MacAddress macAddress) {
        byte[] macAddressBytes = macAddress.toBytes();
        for (int i=0; i < 3; i++) {
            if (macAddressBytes[i] != 0x00) {
                return false;
            }
        }
        return true;
    }
}
