/*
 * Maps voice-prompt language codes 0 to 22 onto constants that carry display names in each
 * language's own script. Two value-less sentinels, UNKNOWN and INVALID, head the list. The
 * sentinels report special case -1 and an adjusted ordinal of -1. Each real language's adjusted
 * ordinal is counted from UK_ENGLISH and equals its code, because the codes run in declaration
 * order without gaps. Lookups by code go through EnumUtil with UNKNOWN passed as the fallback.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

public enum VoicePromptLanguage implements SpecialCased, Valued<Integer> {
    UNKNOWN,
    INVALID,
    UK_ENGLISH(0, "English (UK)"),
    US_ENGLISH(1, "English (US)"),
    FRENCH(2, "Français"),
    ITALIAN(3, "Italiano"),
    GERMAN(4, "Deutsch"),
    EUROPEAN_SPANISH(5, "Español (EU)"),
    MEXICAN_SPANISH(6, "Español (MX)"),
    BRAZILIAN_PORTUGUESE(7, "Português"),
    MANDARIN_CHINESE(8, "普通话 (Mandarin)"),
    KOREAN(9, "한국어 (Korean)"),
    RUSSIAN(10, "Русский (Russian)"),
    POLISH(11, "Polski"),
    HEBREW(12, "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea (Hebrew)"),
    TURKISH(13, "Türk"),
    DUTCH(14, "Nederlands"),
    JAPANESE(15, "日本語 (Japanese)"),
    CANTONESE(16, "廣東話 (Cantonese)"),
    ARABIC(17, "العربية (Arabic)"),
    SWEDISH(18, "Svensk"),
    DANISH(19, "Dansk"),
    NORWEGIAN(20, "Norsk"),
    FINNISH(21, "Suomen kieli (Finnish)"),
    HINDI(22, "हिंदी (Hindi)");

    /**
     * The enum value that index 0 should reflect.
     */
    private static final int ORDINAL_ADJUSTMENT = VoicePromptLanguage.UK_ENGLISH.ordinal();

    /**
     * Null for UNKNOWN and INVALID, which use the no-argument constructor, so callers that unbox
     * it must rule out those two first.
     */
    private final Integer value;
    private final String displayName;

    VoicePromptLanguage() {
        this.value = null;
        this.displayName = null;
    }

    VoicePromptLanguage(int value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

    public final String getDisplayName() {
        return displayName;
    }

    @Override
    @Keep
    public final int getSpecialCaseType() {
        if (this == UNKNOWN) return -1;
        if (this == INVALID) return -1;
        else return 0;
    }

    /**
     * The ordinal counted from UK_ENGLISH, so the first real language is indexed by zero.
     *
     * @return an adjusted ordinal value, or -1 for UNKNOWN and INVALID
     */
    @Keep
    public final int adjustedOrdinal() {
        // UNKNOWN (ordinal 0) and INVALID (ordinal 1) fall below the adjustment of 2; HINDI at
        // ordinal 24 gives 24 - 2 = 22, which is its code.
        if (ordinal() < ORDINAL_ADJUSTMENT) return -1;
        else return ordinal() - ORDINAL_ADJUSTMENT;
    }

    public static VoicePromptLanguage getVoicePromptLanguageByValue(int value) {
        // Same lookup as getByValue under a longer name.
        return getByValue(value);
    }

    @Keep
    public static VoicePromptLanguage getByValue(int value) {
        return EnumUtil.getEnumFor(VoicePromptLanguage.class, value, UNKNOWN);
    }
}
