/*
 * Lists the data collection function block's function codes as an enum that maps each constant to
 * its wire byte and reports DATA_COLLECTION as its block.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public final class DataCollectionPackets {
    /**
     * The constructor is private, so this class only namespaces the enum and is never
     * instantiated.
     */
    private DataCollectionPackets(){}

    public enum FUNCTIONS implements Function
    {

        /**
         * Shares byte 0 with FUNCTION_BLOCK_INFO; only its special value of -1 sets it apart.
         */
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00),          // Specification
        GET_ALL((byte) 0x01),
        RECORDS((byte) 0x02),
        PAUSE((byte) 0x03),
        CLEAR((byte) 0x04),
        UID((byte) 0x05),
        ENABLE((byte)0x06),
        ONE_RECORD((byte)0x07),
        CONFIRMATION((byte) 0x08);

        private final byte value;
        private final int special;

        FUNCTIONS(final byte value, final int special){
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(final byte value){
            this(value, 0);
        }

        /**
         * UNKNOWN is ordinal 0, so the adjustment is 1. From FUNCTION_BLOCK_INFO onward the
         * adjusted ordinal equals the byte value; for example CONFIRMATION is ordinal 9, adjusted
         * 8, byte 0x08.
         */
        private final static int ORDINAL_ADJUSTMENT = FUNCTION_BLOCK_INFO.ordinal();

        @Keep
        public static FUNCTIONS getByValue(int value){
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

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
            if(ordinal() < ORDINAL_ADJUSTMENT){
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.DATA_COLLECTION;
        }
    }

}
