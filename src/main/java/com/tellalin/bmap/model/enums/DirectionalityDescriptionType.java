/*
 * Decodes a description type from the low two bits of an int, falling back to ENGLISH when those
 * bits match no constant.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

@Keep
public enum DirectionalityDescriptionType {

    ENGLISH((byte) 0),
    DEVICE((byte) 1),
    ID((byte) 2);

    private final byte value;

    public static DirectionalityDescriptionType getByValue(int inputValue) {
        // Masking with 0x3 keeps two bits, so 6 becomes 2 and gives ID, while 3 matches nothing
        // and gives ENGLISH.
        byte value = (byte) (inputValue & 0x3);
        for (DirectionalityDescriptionType productType : DirectionalityDescriptionType.values()) {
            if (value == productType.value) {
                return productType;
            }
        }
        return ENGLISH;
    }

    DirectionalityDescriptionType(byte inputValue) {
        value = inputValue;
    }
}
