/*
 * Converts Wi-Fi security types between wire codes, display names and constants, returning UNKNOWN
 * for any code or name that does not match. The names list leaves out UNKNOWN, so every entry in
 * it maps back to a real type through getByName.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;

import java.util.ArrayList;
import java.util.List;

public enum WifiSecurityType implements Valued<Integer> {

    UNKNOWN(-1, "Unknown"),
    /**
     * None
     */
    NONE(0, "None"),
    /**
     * WEP
     */
    WEP(1, "WEP"),
    /**
     * WPA
     */
    WPA(2, "WPA/WPA2"),
    /**
     * Automatic
     */
    AUTOMATIC(15, "Automatic");

    private final int value;
    private final String name;

    WifiSecurityType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static WifiSecurityType getByValue(int value) {
        // The code -1 also falls to default and yields UNKNOWN, as do unlisted codes such as 3.
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return WEP;
            case 2:
                return WPA;
            case 15:
                return AUTOMATIC;
            default:
                return UNKNOWN;
        }
    }

    public static WifiSecurityType getByName(String name) {
        // The name must not be null, since a switch on a null String throws NullPointerException;
        // matching is exact and case-sensitive.
        switch (name) {
            case "None":
                return NONE;
            case "WEP":
                return WEP;
            case "WPA/WPA2":
                return WPA;
            case "Automatic":
                return AUTOMATIC;
            default:
                return UNKNOWN;
        }
    }

    public static List<String> toNamesList() {
        List<String> names = new ArrayList<>();

        // values() keeps declaration order, so the list is None, WEP, WPA/WPA2, Automatic.
        for (WifiSecurityType type : WifiSecurityType.values()) {
            if (type != UNKNOWN) {
                names.add(type.getName());
            }
        }
        return names;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Integer getValue() {
        return value;
    }
}
