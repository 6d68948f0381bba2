/*
 * Maps an integer product-type code to headphones, speaker or UNKNOWN, and gives each value a
 * display name through toString.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ProductType implements Valued<Integer> {
    UNKNOWN(-1),
    HEADPHONES(0),
    SPEAKER(1);

    private final int value;

    ProductType(int inputValue) {
        this.value = inputValue;
    }

    @Keep
    public static ProductType getByValue(Integer value){
        // UNKNOWN is passed as the fallback and also owns the code -1.
        return EnumUtil.getEnumFor(ProductType.class, value, UNKNOWN);
    }

    @Deprecated
    public static ProductType getProductTypeByValue(int myValue){
        return getByValue(myValue);
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // Returns a readable label instead of the constant name, so SPEAKER prints as Speaker; the
        // default branch is unreachable with the three current constants.
        switch(this){
            case HEADPHONES :
                return "Headphones";
            case SPEAKER :
                return "Speaker";
            case UNKNOWN :
                return "Unknown";
            default :
                return "Invalid";
        }
    }
}
