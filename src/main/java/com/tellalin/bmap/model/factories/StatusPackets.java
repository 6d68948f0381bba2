/*
 * Deprecated mapping of status function-block byte codes to enum constants, with a builder factory
 * bound to the STATUS block. It uses the same scheme as the other blocks: lookup through EnumUtil
 * with UNKNOWN as the default, a special-case flag, and an adjusted ordinal that is the ordinal
 * minus that of FUNCTION_BLOCK_INFO.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

@Deprecated
public class StatusPackets {

    @Deprecated
    public enum FUNCTIONS implements Function {

        /**
         * UNKNOWN and FUNCTION_BLOCK_INFO both use 0x00, and UNKNOWN's special-case type of -1
         * separates them.
         */
        UNKNOWN((byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00),
        GET_ALL_FUNCTIONS((byte) 0x01),
        BATTERY_LEVEL((byte) 0x02),
        AUX_CABLE_DETECTION((byte) 0x03),
        /**
         * The codes skip 0x04, so from here the adjusted ordinal and the byte diverge.
         * CHARGER_DETECT is byte 5 with adjusted ordinal 4, and IN_EAR is byte 9 with adjusted
         * ordinal 5.
         */
        CHARGER_DETECT((byte) 0x05),
        IN_EAR((byte) 0x09),
        UNIFIED_COMMUNICATIONS_LINK((byte) 0x0B),
        BUTTON((byte) 0x0C);

        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, UNKNOWN);
        }

        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();

        private final byte value;
        private final int special;

        FUNCTIONS(byte value, int special) {
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(byte value) {
            this(value, 0);
        }

        @Override
        @Keep
        public final Byte getValue() {
            return this.value;
        }

        @Override
        @Keep
        public final int getSpecialCaseType() {
            return this.special;
        }

        @Override
        @Keep
        public final int adjustedOrdinal() {
            // Throws only for UNKNOWN, whose ordinal 0 is below the adjustment of 1.
            if (this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.STATUS;
        }
    }

    @Deprecated
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.STATUS);
}
