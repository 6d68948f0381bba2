/*
 * Catalogues device models, each with a product id (value), a separate BLE identifier (bleValue,
 * -1 when it has none), a display name, a supported-profiles number and an optional parser that
 * turns a firmware version string into a hardware revision. Lookups go by product id through
 * EnumUtil or by BLE identifier through a linear scan, both with UNKNOWN as the default. Some
 * constants share a product id, such as REVEL_LEFT and REVEL_RIGHT at 0x402D, and differ only in
 * bleValue. Variant queries are delegated to BoseProductVariant.
 */
package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;
import com.tellalin.bmap.utils.StringUtils;

import java.util.EnumSet;
import java.util.Locale;

import rx.functions.Func1;

public enum BoseProductId implements SpecialCased, Valued<Integer> {
    ISAAC(0x00, 0x400A, "Bose AE2 SoundLink"),
    WOLFCASTLE(0x01, 0x400C, "Bose QuietComfort 35"),
    ICE(0x02, 0x4012, "Bose SoundSport"),
    FOREMAN(0x05, 0x400D, "Bose SoundLink Color II", 0x1),
    POWDER(0x04, 0x4014, "Bose QuietControl 30"),
    FLURRY(0x03, 0x4013, "Bose SoundSport Pulse"),
    HARVEY(0x07, 0x4011, "Bose Revolve+ Soundlink", 0x1),
    FOLGERS(0x06, 0x4010, "Bose Revolve Soundlink", 0x1),
    KLEOS(0x08, 0x4017, "Bose SoundWear"),
    LEVI(0x0A, 0x4018, "Bose SoundSport Free"),
    LEVI_SLAVE(0x0B, 0x4019, "Bose SoundSport Free"),
    MINNOW(0x0C, 0x4022, "Bose SoundLink Micro"),
    BAYWOLF(0x09, 0x4020, "Bose QuietComfort 35 Series 2"),
    ATLAS(0x0D, 0x4021, "Bose Aviation Headset"),
    BB2(0x0E, 0x1872, "Bosebuild 2"),
    GOODYEAR(0x0F, 0x4024, "Bose NC 700 Headphones"),
    RIO(-1, 0x4025, "Rio"),
    EDDIE(0x10, 0x4026, "Bose Home Speaker 500"),
    PROFESSOR(0x11, 0x4027, "Bose Soundbar 500"),
    GINGER_CHEEVERS(0x12, 0x4028, "Bose Soundbar 700"),
    SAN_DIEGO(0x29, 0x403D, "Bose Soundbar 300"),
    LINUS(0x28, 0x403C, "Bose Music Adapter"),
    EXETER(0x2A, 0x403E, "Bose Music Amplifier"),
    WOOBIE(0x13, 0x4029, "Woobie"),
    FLIPPER(0x14, 0x402A, "Bose Home Speaker 300"),
    CHIBI(0x15, 0xA211, "Chibi"),
    CELINE(0x16, 0x402C, "Bose Frames", 0x1),
    CELINE_II(0x20, 0x404C, "Bose Frames", 0x1),
    TAYLOR(0x17, 0x4033, "Bose Portable Home Speaker"),
    EDDIE_CLUB(0x18, 0x4031, "Bose Home Speaker 450"),
    ANGUS(0x33, 0x4062, "Bose Atmos Soundbar 700"),
    REVEL_LEFT(0x1a, 0x402D, "Bose Sport Earbuds"),
    REVEL_RIGHT(0x19, 0x402D, "Bose Sport Earbuds"),
    REVEL_CASE(0x1b, 0x402E, "Bose Sport Earbuds"),
    LANDO_LEFT(0x1d, 0x402F, "Bose QuietComfort Earbuds"),
    LANDO_RIGHT(0x1c, 0x402F, "Bose QuietComfort Earbuds"),
    LANDO_CASE(0x1e, 0x4030, "Bose QuietComfort Earbuds"),
    GWEN_LEFT_HOOK(0x22, 0x403A, "Gwen Left"),
    GWEN_RIGHT_HOOK(0x21, 0x403A, "Gwen Right"),
    OLIVIA(0x2C, 0x4060, "Bose Frames"),
    VEDDER(0x2D, 0x4061, "Bose Frames"),
    FERRARI(0x24, 0xA300, "Bose L1 Pro"),
    MCLAREN(0x25, 0xA301, "Bose L1 Pro"),
    LOTUS(0x26, 0xA302, "Bose L1 Pro"),
    /**
     * STETSON is the only constant given its own hardware-revision parser; every other one uses
     * parseHardwareRevDefault.
     */
    STETSON(-1, 0x4015, "Bose Hearphones", (BoseProductId::parseHardwareRevForStetson)),
    BEANIE_DEV(-1, 0x402B, "Bose Hearphones II"),
    BUDLITE_DEV(-1, 0x4034, "Bose Budlite"),
    INDY_RIGHT(0x31, 0x4037, "Indy 1"),
    INDY_LEFT(0x32, 0x4037, "Indy 1"),
    LEVI_CASE(-1, 0x401A, "Levi Case"),
    MOONRAKER(-1, 0x4008, "SoundLink (UNLISTED; DEV ONLY)"),
    CHAMP(-1, 0x4006, "SoundLink Color (UNLISTED; DEV ONLY)", 0x1),
    KCUP(-1, 0x4009, "SoundLink Mini II (UNLISTED; DEV ONLY)", 0x1),
    BB1(-1, 0x1869, "BOSEbuild (UNLISTED; DEV ONLY)", 0x1),
    UNKNOWN(-1, 0x0000, "Unknown Device");

    /**
     * Wildcard returned for every model without its own parser.
     */
    public static final String ANY_HARDWARE_REVISION = "*";

    private final int bleValue;
    private final int value;
    private final String originalName;
    private final int supportedProfiles;
    /**
     * Null for every constant except STETSON; getHardwareRevision checks for null before calling
     * it.
     */
    private final Func1<String, String> hardwareRevParser;

    /**
     * Full constructor; the three shorter ones chain here, filling in 0x3 for supportedProfiles
     * and null for the parser when they are omitted.
     */
    BoseProductId(final int bleValue, final int value, final String originalName, final int supportedProfiles, final Func1<String, String> hardwareRevParser) {
        this.bleValue = bleValue;
        this.value = value;
        this.originalName = originalName;
        this.supportedProfiles = supportedProfiles;
        this.hardwareRevParser = hardwareRevParser;
    }

    BoseProductId(final int bleValue, final int value, final String originalName, final int supportedProfiles) {
        this(bleValue, value, originalName, supportedProfiles, null);
    }

    BoseProductId(final int bleValue, final int value, final String originalName, final Func1<String, String> hardwareRevParser) {
        this(bleValue, value, originalName, 0x3, hardwareRevParser);
    }

    BoseProductId(final int bleValue, final int value, final String originalName) {
        this(bleValue, value, originalName, 0x3, null);
    }

    // TODO @deprecated move callers to the equivalent {@link #getByValue(Integer) getByValue} method
    @Deprecated
    public static BoseProductId getBoseProductIdByValue(int value) {
        return getByValue(value);
    }

    // note: if this method is called extensively, clients should consider using a lookup
    @Keep
    public static BoseProductId getByBleValue(int value) {
        // Constants without a BLE identifier store -1, so a negative argument returns UNKNOWN at
        // once instead of matching one of them; getByBleValue(-1) gives UNKNOWN, not RIO.
        if (value < 0) {
            return UNKNOWN;
        }

        // Scans in declaration order and returns the first match, so each call may cost a full
        // pass over all constants.
        for (BoseProductId id : BoseProductId.values()) {
            if (id.bleValue == value) {
                return id;
            }
        }
        return UNKNOWN;
    }

    @Keep
    public static BoseProductId getByValue(Integer value) {
        // UNKNOWN, whose product id is 0x0000, is the default passed to EnumUtil.getEnumFor.
        return EnumUtil.getEnumFor(BoseProductId.class, value, UNKNOWN);
    }

    public final String getOriginalName() {
        return originalName;
    }

    public final String getAnalyticsString() {
        // Renders the product id as uppercase hex without padding: 0x400C becomes "0x400C" and
        // UNKNOWN's 0 becomes "0x0".
        return String.format("0x%X", value);
    }

    public final int getSupportedProfiles() {
        return supportedProfiles;
    }

    public final String getHardwareRevision(String mbmbVersion) {
        // With no parser the result is always "*", whatever the version string.
        return (this.hardwareRevParser != null) ? this.hardwareRevParser.call(mbmbVersion) : parseHardwareRevDefault(mbmbVersion);
    }

    public final int getBleValue() {
        return bleValue;
    }

    @Keep
    @Override
    public final Integer getValue() {
        return value;
    }

    @Keep
    @Override
    public final int getSpecialCaseType() {
        return (this == UNKNOWN) ? -1 : 0;
    }

    public final boolean isCelineFamily() {
        return (this == CELINE) || (this == CELINE_II);
    }

    public final BoseProductId sanitizeIfCeline() {
        // Folds CELINE_II into CELINE; every other constant returns itself.
        return isCelineFamily() ? CELINE : this;
    }

    public final BoseProductVariant variantForValue(final Integer value) {
        return BoseProductVariant.forValue(this, value);
    }

    public final EnumSet<BoseProductVariant> getAllVariants() {
        return BoseProductVariant.variantsForId(this);
    }

    static String parseHardwareRevForStetson(String mbmbVersion) {
        // Whitespace around the version is stripped first; a null or empty result yields null.
        String version = StringUtils.stripSurroundingWhiteSpace(mbmbVersion);

        if ((version == null) || version.isEmpty()) {
            return null;
        }

        // Lowercased with a fixed locale so the matches below do not depend on the device's
        // default locale.
        String ver = version.toLowerCase(Locale.ENGLISH);

        // Versions containing "dp0" or "qs1" anywhere give "00.10.00" before any length check.
        if (ver.contains("dp0") || ver.contains("qs1")) {
            return "00.10.00";
        }


        // All other versions must be 16 or 17 characters long.
        if ((ver.length() < 16) || (ver.length() > 17)) {
            return null;
        }

        // The build string starts 10 characters from the end.
        int indexBuild = ver.length() - 10;

        // The first digit of the build string must be 6.
        if (Character.getNumericValue(ver.charAt(indexBuild)) != 6) {
            return null;
        }

        // Only worry about the 3 number build string.
        indexBuild++;

        try {
            // For the 16-character string "abcdef6230xxxxxx", indexBuild is 6, the '6' passes, the
            // next three characters "230" parse to 230 and the result is "01.00.00"; "118" would
            // give "00.30.00", and any other number gives null.
            int val = Integer.parseInt(ver.substring(indexBuild, indexBuild + 3));

            if ((val >= 117) && (val <= 120)) {
                return "00.30.00";
            }

            if ((val >= 220) && (val <= 243)) {
                return "01.00.00";
            }
        } catch (NumberFormatException ignored) {
        }

        return null;
    }

    /**
     * Ignores its argument and always returns ANY_HARDWARE_REVISION.
     */
    static String parseHardwareRevDefault(String mbmbVersion) {
        return ANY_HARDWARE_REVISION;
    }

}
