package com.tellalin.bmap.model.factories;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * A collection of packets that are associated with wifi.
 *
 */
public class WifiPackets {
    /**
     * A Mapping of wifi function codes.
     */
    public enum FUNCTIONS implements Function {
        /**
         * Used when responses don't match any function. It shares the value of {@link #FUNCTION_BLOCK_INFO} and has
         * a special case of -1, indicating an unknown opcode.
         */
        UNKNOWN((byte) 0, -1),

        // Specifications: Functions 0 - 6
        FUNCTION_BLOCK_INFO((byte) 0), GET_ALL((byte) 1), AVAILABLE_NETWORKS((byte) 2), CONFIGURE_NETWORK((byte) 3), GET_SECURITY_TYPE(
            (byte) 4), REMOVE_NETWORK((byte) 5), CONFIGURE_NETWORK_ENCRYPTED((byte) 6),
        /**
         * UNKNOWN must stay declared before FUNCTION_BLOCK_INFO; adjustedOrdinal subtracts
         * FUNCTION_BLOCK_INFO's ordinal, so reordering shifts every bit position. For example,
         * GET_ALL has ordinal 2 and adjusts to 1.
         */
        ;

        /**
         * The value that is translated over the air to.
         */
        private final byte value;

        /**
         * Provide the value to be used to transit over the air.
         *
         * @param value       the value to send over the air.
         * @param specialCase the special case of this function.
         */
        FUNCTIONS(byte value, int specialCase) {
            this.value = value;
            this.specialCase = specialCase;
        }

        /**
         * Provide the value to be used to transit over the air.  The special case
         * is set to 0.
         *
         * @param value the value to send over the air.
         */
        FUNCTIONS(byte value) {
            this(value, 0);
        }

        /**
         * Zero for every specification value; only UNKNOWN carries -1, which marks an opcode that
         * matched nothing.
         */
        private final int specialCase;
        /**
         * Constant that is used when encoding function values.
         */
        private static final int ORDINAL_ADJUSTMENT = FUNCTION_BLOCK_INFO.ordinal();

        /**
         * Gets a function enum value based on the byte.  Assumes you know the Enum type the byte represents.
         *
         * @param value the integer value
         * @return the function enum or {@link #UNKNOWN} is the enum is not
         * valid.
         */
        public static FUNCTIONS getByValue(int value) {
            // Any value that no constant maps to, such as 7, falls back to UNKNOWN rather than
            // failing.
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, UNKNOWN);
        }

        /**
         * Get the value as a byte that represents.
         *
         * @return the value.
         */
        @Override
        public final Byte getValue() {
            return value;
        }

        /**
         * Get's the explicit special case of this function.
         *
         * @return the special case.
         */
        @Override
        public final int getSpecialCaseType() {
            return specialCase;
        }

        /**
         * Returns the ordinal shifted so that {@link #FUNCTION_BLOCK_INFO} is at position 0 of the bit set.
         * <p>
         * <b>Only specification values may use this; {@link #UNKNOWN} throws.</b>
         *
         * @return the adjusted ordinal.
         */
        @Override
        public final int adjustedOrdinal() {
            // UNKNOWN has ordinal 0, below the adjustment of 1, so it would yield -1; the check
            // rejects it instead.
            if (ordinal() < ORDINAL_ADJUSTMENT)
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");

            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        /**
         * Gets the function block for this packet type.
         *
         * @return the function block for this packet
         */
        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            // Every constant, including UNKNOWN, reports the WIFI block.
            return BmapPacket.FUNCTION_BLOCK.WIFI;
        }
    }

    /*
     * The factory used to build API requests having this function block.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.WIFI);
}
