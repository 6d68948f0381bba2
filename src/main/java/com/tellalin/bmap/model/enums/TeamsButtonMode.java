/*
 * Converts an integer button-mode code to combination or dedicated mode and supplies a display
 * label for each.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum TeamsButtonMode implements Valued<Integer> {

    COMBINATION_BUTTON_MODE(0),
    DEDICATED_BUTTON_MODE(1);

    private final int value;

    TeamsButtonMode(int value) {
        this.value = value;
    }

    @Keep
    public static TeamsButtonMode getByValue(final Integer value){
        // COMBINATION_BUTTON_MODE, code 0, is the fallback passed for an unmatched code.
        return EnumUtil.getEnumFor(TeamsButtonMode.class, value, COMBINATION_BUTTON_MODE);
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    public final String getString() {
        // Gives a readable label instead of the constant name; the default branch is unreachable
        // with the two current constants.
        switch(this){
            case COMBINATION_BUTTON_MODE:
                return "Combination Mode";
            case DEDICATED_BUTTON_MODE:
                return "Dedicated Mode";
            default :
                return "Unknown Mode";
        }
    }
}
