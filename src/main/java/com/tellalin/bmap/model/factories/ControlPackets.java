/*
 * Defines the control function block's function codes as an enum. Each constant pairs its wire
 * byte with a special-case marker, and a builder factory bound to CONTROL is shared for building
 * packets.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class ControlPackets {

    /**
     * Shared by every caller. No packet helpers are defined in this class, so any CONTROL packet
     * is built from this factory's builders.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.CONTROL);

    public enum FUNCTIONS implements Function {

        /**
         * UNKNOWN and FUNCTION_BLOCK_INFO share byte 0, so the byte alone cannot tell them apart;
         * only UNKNOWN has special -1.
         */
        UNKNOWN(   (byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0), //Specification
        GET_ALL(   (byte) 0x01),
        CHIRP(     (byte) 0x02),
        BMAP_ROLE( (byte) 0x03),
        POWER(     (byte) 0x04),
        FACTORY_DEFAULT((byte) 0x05),
        CLIENT_INTERACTION((byte) 0x0A),
        ;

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
         * FUNCTION_BLOCK_INFO is ordinal 1, so GET_ALL gives adjusted ordinal 1.
         * CLIENT_INTERACTION gives 6 while its byte is 0x0A, so adjusted ordinal and wire value
         * differ here.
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
            // Only UNKNOWN, at ordinal 0, falls below the adjustment and throws.
            if(ordinal() < ORDINAL_ADJUSTMENT){
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Keep
        public static FUNCTIONS getByValue(int value){
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value){
            return getByValue(value);
        }

        @Override
        public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.CONTROL;
        }
    }


}
