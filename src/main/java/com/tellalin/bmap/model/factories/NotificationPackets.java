/*
 * Maps notification function-block byte codes to enum constants and exposes a builder factory
 * bound to the NOTIFICATION block. Lookups go through EnumUtil with UNKNOWN as the default. Each
 * constant reports its byte, its special-case type, its adjusted ordinal and its block.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class NotificationPackets {

    public enum FUNCTIONS implements Function {

        /**
         * UNKNOWN and FUNCTION_BLOCK_INFO both use byte 0, and only the special-case type (-1
         * versus 0) separates them.
         */
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        RESET((byte) 1),
        BY_FBLOCK((byte) 2),
        BY_FUNCTION((byte) 3),
        PERIODIC((byte) 4);

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, UNKNOWN);
        }

        /**
         * Evaluates to 1, because enum constants are created before this static initializer runs.
         */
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

        @Keep
        @Override
        public final int adjustedOrdinal() {
            // UNKNOWN throws here. The rest return ordinal minus 1: for example, PERIODIC at
            // ordinal 5 returns 4, the same as its byte.
            if (this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.NOTIFICATION;
        }
    }

    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.NOTIFICATION);

    public static final int DEFAULT_PACKET_BYTES = 2;
}
