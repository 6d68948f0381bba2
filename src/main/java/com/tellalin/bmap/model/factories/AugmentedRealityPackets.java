/*
 * Lists the augmented reality function block's function ids as constants that report their byte,
 * special case and owning block, next to a builder factory bound to that block. UNKNOWN shares
 * byte 0 with FUNCTION_BLOCK_INFO, carries special case -1 and is the lookup fallback.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class AugmentedRealityPackets {

    private static final BmapPacket.BmapPacketBuilderFactory FACTORY =
            new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.AUGMENTED_REALITY);

    public enum FUNCTIONS implements Function {
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        GET_ALL((byte) 1),
        AR_STATUS((byte) 2);

        private final byte value;
        private final int specialCase;

        FUNCTIONS(byte value, int specialCase) {
            this.value = value;
            this.specialCase = specialCase;
        }

        FUNCTIONS(byte value) {
            this(value, 0);
        }

        @Override
        public final Byte getValue() {
            return value;
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        @Override
        public final int getSpecialCaseType() {
            return specialCase;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.AUGMENTED_REALITY;
        }

        @Override
        public final int adjustedOrdinal() {
            // UNKNOWN at ordinal 0 throws; AR_STATUS at ordinal 3 gives 3 - 1 = 2, which is its
            // byte.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            else return ordinal() - ORDINAL_ADJUSTMENT;
        }

        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();
    }
}
