/*
 * Lists the cloud function block's function ids, from block info to update progress, each
 * reporting its byte, special case and owning block, next to a builder factory bound to CLOUD.
 * UNKNOWN reuses byte 0, is marked by special case -1 and is the fallback for getByValue.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class CloudPackets {

    public static final BmapPacket.BmapPacketBuilderFactory FACTORY =
            new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.CLOUD);

    public enum FUNCTIONS implements Function {
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        GET_ALL((byte) 1),
        ACTIVATE((byte) 2),
        SYNCHRONIZE((byte) 3),
        UPDATE_STATE((byte) 4),
        INSTALL_UPDATE((byte) 5),
        UPDATE_PROGRESS((byte) 6);
        /**
         * Equals 1, the ordinal of FUNCTION_BLOCK_INFO, so adjusted ordinals start at that
         * constant.
         */
        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();
        private final byte value;
        private final int specialCase;

        FUNCTIONS(byte value) {
            this(value, 0);
        }

        FUNCTIONS(byte value, int specialCase) {
            this.value = value;
            this.specialCase = specialCase;
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        @Override
        public final Byte getValue() {
            return value;
        }

        @Override
        public final int getSpecialCaseType() {
            return specialCase;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.CLOUD;
        }

        @Override
        public final int adjustedOrdinal() {
            // UNKNOWN throws; UPDATE_PROGRESS at ordinal 7 gives 6, which matches its byte because
            // these bytes run without gaps.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            else return ordinal() - ORDINAL_ADJUSTMENT;
        }
    }
}
