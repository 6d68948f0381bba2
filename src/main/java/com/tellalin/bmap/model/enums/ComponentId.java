/*
 * Identifies which physical part of a product a value refers to, either from an integer code
 * through getByValue or from a product id through getByBoseProductId.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ComponentId implements Valued<Integer> {

    UNKNOWN(-1),
    SINGLE(0),
    RIGHT_BUD(1),
    LEFT_BUD(2),
    CHARGING_CASE(3);

    private Integer value;

    ComponentId(final Integer inputValue) {
        value = inputValue;
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

    @Keep
    public static ComponentId getByValue(final Integer value) {
        // SINGLE, not UNKNOWN, is the fallback passed here, even though UNKNOWN owns the code -1.
        return EnumUtil.getEnumFor(ComponentId.class, value, SINGLE);
    }

    @Keep
    public static ComponentId getByBoseProductId(BoseProductId boseProductId) {
        // The right, left and case ids of both product families collapse onto the same three
        // components, and every other id maps to SINGLE; a null id throws NullPointerException
        // from the switch.
        switch (boseProductId) {
            case REVEL_RIGHT:
            case LANDO_RIGHT:
                return RIGHT_BUD;
            case REVEL_LEFT:
            case LANDO_LEFT:
                return LEFT_BUD;
            case REVEL_CASE:
            case LANDO_CASE:
                return CHARGING_CASE;
            default:
                return SINGLE;
        }
    }
}
