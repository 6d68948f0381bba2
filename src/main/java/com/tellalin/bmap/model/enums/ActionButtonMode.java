/*
 * Lists the functions an action button can be set to, each tied to an int code from 0 to 15, and
 * converts between code and constant.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum ActionButtonMode implements Valued<Integer> {
    NOT_CONFIGURED(0),
    VPA(1),
    ANR(2),
    BATTERY_LEVEL(3),
    PLAY_PAUSE(4),
    INCREASE_CNC(5),
    DECREASE_CNC(6),
    TOGGLE_WUW(7),
    SWITCH_SOURCE_DEVICE(8),
    CONVERSATION_MODE(9),
    TRACK_FORWARD(10),
    TRACK_BACK(11),
    FETCH_NOTIFICATIONS(12),
    WIND_MODE(13),
    DISABLED(14),
    CLIENT_INTERACTION(15);

    private final int value;

    ActionButtonMode(int value) {
        this.value = value;
    }

    @Keep
    public static ActionButtonMode getByValue(Integer value) {
        return EnumUtil.getEnumFor(ActionButtonMode.class, value, NOT_CONFIGURED);
    }

    @Override
    public final Integer getValue() {
        return value;
    }
}
