/*
 * Enumerates the hearing assistance function block's function codes, 0x01 through 0x14, each tied
 * to its wire byte, and provides a builder factory bound to HEARING_ASSISTANCE. getByValue looks a
 * constant up by number through EnumUtil. adjustedOrdinal gives a constant's position counted from
 * FUNCTION_BLOCK_INFO.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class HearingAssistancePackets {

    /**
     * Shared by all callers. This class defines no packet helpers, so packets for this block are
     * built from this factory's builders.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.HEARING_ASSISTANCE);

    public enum FUNCTIONS implements Function {
        /**
         * Shares byte 0 with FUNCTION_BLOCK_INFO; special -1 is the only field that sets it apart.
         */
        UNKNOWN((byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00), // Specification
        WDRC_BRIEF_UPDATE((byte) 0x01),
        WDRC_INDIVIDUAL_UPDATES((byte) 0x02),
        DIRECTIONALITY((byte) 0x03),
        DIRECTIONALITY_SETTINGS((byte) 0x04),
        NR_CONTROL((byte) 0x05),
        NR_SETTINGS((byte) 0x06),
        MAPPED_SETTINGS_STANDARD_MODE((byte) 0x07),
        WDRC_BAND_DEFS((byte) 0x08),
        EQ_BAND_DEFS((byte) 0x09),
        SUB_PROCESSOR_VERSION((byte) 0x0a),
        MUTING((byte) 0x0b),
        BOOST_EQ((byte) 0x0c),
        LIMITS((byte) 0x0d),
        SUB_PROCESSOR_STATUS((byte) 0x0e),
        MAPPED_SETTINGS_MODE((byte) 0x0f),
        MAPPED_SETTING_OFFSET_CONTROL_MODE((byte) 0x10),
        GLOBAL_MUTE((byte) 0x11),
        ALGORITHM_CONTROL((byte) 0x12),
        LIVE_METRICS((byte) 0x13),
        DOFF_AUTO_OFF_TIME((byte) 0x14),
        ;

        private final byte value;
        private final int special;

        FUNCTIONS(final byte value, final int special) {
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(final byte value) {
            this(value, 0);
        }

        /**
         * UNKNOWN is ordinal 0 and FUNCTION_BLOCK_INFO is ordinal 1, so the adjustment is 1.
         * Because the codes run without gaps, DOFF_AUTO_OFF_TIME at ordinal 21 gives 20, equal to
         * its byte 0x14.
         */
        private final static int ORDINAL_ADJUSTMENT = FUNCTION_BLOCK_INFO.ordinal();

        @Keep
        public final Byte getValue() {
            return value;
        }

        @Keep
        public final int getSpecialCaseType() {
            return special;
        }

        @Keep
        public final int adjustedOrdinal() {
            // Only UNKNOWN reaches this throw.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        /**
         * Only forwards its argument to getByValue.
         */
        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

        @Override
        public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.HEARING_ASSISTANCE;
        }
    }
}
