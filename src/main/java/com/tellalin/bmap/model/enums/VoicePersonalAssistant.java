/*
 * Maps an integer assistant code to a named voice assistant, with UNKNOWN as the fallback, and
 * offers an ordinal shifted to skip UNKNOWN.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum VoicePersonalAssistant implements Valued<Integer> {
    UNKNOWN(-1),
    GOOGLE_ASSISTANT(0x00),
    ALEXA(0x01),
    NATIVE(0x02),
    XIAOWEI(0x03),
    NONE(0x7F);

    /**
     * GOOGLE_ASSISTANT is declared second, so this is 1.
     */
    private static final int ORDINAL_ADJUSTMENT = GOOGLE_ASSISTANT.ordinal();

    private final Integer value;

    VoicePersonalAssistant(Integer value) {
        this.value = value;
    }

    @Keep
    public static VoicePersonalAssistant getByValue(final int value) {
        return EnumUtil.getEnumFor(VoicePersonalAssistant.class, value, UNKNOWN);
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

    @Keep
    public final int adjustedOrdinal() {
        // UNKNOWN yields -1 and the rest count from 0, so NONE, with ordinal 5, gives 4 even
        // though its code is 0x7F.
        return ordinal() < ORDINAL_ADJUSTMENT ? -1 : ordinal() - ORDINAL_ADJUSTMENT;
    }
}
