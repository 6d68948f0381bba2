/*
 * Maps heart-rate function-block byte codes to enum constants and holds a builder factory tied to
 * the HEART_RATE block. A received int becomes a group or function constant through EnumUtil,
 * which is given a default constant for values it cannot match. Each function constant reports
 * four things through the Function interface: its byte, its special-case type, its adjusted
 * ordinal and its block.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

public class HeartRatePackets {

    /**
     * Each group's byte code, 0 to 3, equals its ordinal.
     */
    public enum FUNCTION_GROUP implements Valued<Byte> {

        USER_DATA((byte) 0),
        WORKOUT((byte) 1),
        DEBUG((byte) 2),
        HARDWARE((byte) 3);

        @Keep
        public static FUNCTION_GROUP getByValue(int value) {
            // USER_DATA is the default handed to EnumUtil for this lookup.
            return EnumUtil.getEnumFor(FUNCTION_GROUP.class, value, FUNCTION_GROUP.USER_DATA);
        }

        private final byte value;

        FUNCTION_GROUP(byte value) {
            this.value = value;
        }

        @Override
        @Keep
        public final Byte getValue() {
            return this.value;
        }
    }

    public enum FUNCTIONS implements Function {
        
        /**
         * UNKNOWN shares byte 0 with FUNCTION_BLOCK_INFO, and only its special-case type of -1
         * tells them apart. Every other constant gets 0 from the one-argument constructor.
         */
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        GET_ALL((byte) 1),
        HEART_RATE((byte) 2),
        HEART_RATE_STATS((byte) 3),
        SPEED_AND_DISTANCE((byte) 4),
        STEP_RATE_STATS((byte) 5),
        CALORIES((byte) 6),
        VO2((byte) 7),
        USER_INFO((byte) 8),
        WORKOUT_INFO((byte) 9),
        HR_READING_RELIABILITY((byte) 10),
        OPTICAL_SENSOR_STATUS((byte) 11),
        POST_STATUS((byte) 12),
        CALIBRATION_INFO((byte) 13),
        FIRMWARE_VERSION((byte) 14),
        HARDWARE_INFO((byte) 15);

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        /**
         * Enum constants exist before this static field is set, so reading FUNCTION_BLOCK_INFO's
         * ordinal is valid here. It is 1, because only UNKNOWN comes before it.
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
            // Only UNKNOWN, at ordinal 0, throws. For example, HEART_RATE has ordinal 3 and
            // returns 2, which matches its byte because the codes 0 to 15 have no gaps.
            if(this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.HEART_RATE;
        }
    }

    /**
     * This builder factory is bound to the same block that getFunctionBlock reports.
     */
    private static final BmapPacket.BmapPacketBuilderFactory FACTORY =
            new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.HEART_RATE);

}
