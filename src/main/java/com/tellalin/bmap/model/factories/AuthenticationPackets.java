/*
 * Defines the authentication function block: a builder factory bound to it, its function ids, a
 * decoder for the supported-function bitmask, and error codes with messages. Unlike the audio
 * helpers, SupportedFunctions indexes its BitSet by each function's raw byte, so bit n stands for
 * the function whose byte is n. The function bytes have gaps (9, 12 to 14 and 18 to 20), so from
 * CIPHERS onward the adjusted ordinal no longer equals the byte.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.utils.BitSetUtil;
import com.tellalin.bmap.utils.EnumUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Defines all Authentication packets.
 */
public class AuthenticationPackets {

    public static final BmapPacket.BmapPacketBuilderFactory FACTORY =
            new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.AUTHENTICATION);

    public enum FUNCTIONS implements Function {
        /**
         * Lookup fallback; it shares byte 0 with FUNCTION_BLOCK_INFO and is marked by special case
         * -1.
         */
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        GET_ALL((byte) 1),
        ROTATING_PUBLIC_KEY((byte) 2),
        CHALLENGE((byte) 3),
        ECDHE_PUBLIC_KEY((byte) 4),
        GENERATE_CHALLENGE((byte) 5),
        VERIFY_CHALLENGE_RESPONSE((byte) 6),
        PRODUCT_IRK((byte) 7),
        CONDENSED_CHALLENGE((byte) 8),
        CIPHERS((byte) 10),
        PUBLIC_KEY_WITH_CIPHER((byte) 11),
        GENERATE_ACTIVATION_CHALLENGE((byte) 15),
        VERIFY_ACTIVATION_CHALLENGE((byte) 16),
        ACTIVATION((byte) 17),
        EXTENDED_CHALLENGE((byte) 21),
        GENERATE_FAST_ACTIVATION_CHALLENGE((byte) 22),
        VERIFY_FAST_ACTIVATION_CHALLENGE((byte) 23);

        private final byte value;
        private final int special;

        FUNCTIONS(byte value, int special) {
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(byte value) {
            this(value, 0);
        }

        /**
         * Get the functionEnum by it's value.
         *
         * @param value the function value
         * @return the associated function enum
         */
        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, UNKNOWN);
        }

        @Override
        @Keep
        public final Byte getValue() {
            return value;
        }

        @Override
        @Keep
        public final int getSpecialCaseType() {
            return special;
        }

        @Override
        @Keep
        public final int adjustedOrdinal() {
            // Throws for UNKNOWN. CIPHERS at ordinal 10 gives 9 although its byte is 10, and
            // VERIFY_FAST_ACTIVATION_CHALLENGE gives 17 against byte 23, so this index must not
            // stand in for the byte.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            else return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.AUTHENTICATION;
        }

        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();


    }

    public static class SupportedFunctions {
        private final BitSet controls;


        public SupportedFunctions(byte[] controlBitset) {
            this.controls = BitSetUtil.fromByteArray(controlBitset);
        }

        public boolean isFunctionSupported(FUNCTIONS function) {
            // The Byte is unboxed to an int bit index; every byte declared here lies between 0 and
            // 23, so none is negative.
            return controls.get(function.getValue());
        }

        public List<FUNCTIONS> getListSupportedFunctions() {
            List<FUNCTIONS> supportedFunctions = new ArrayList<>();
            // Visits positions up to the highest set bit and keeps each looked-up function whose
            // own byte's bit is set.
            for (int i = 0; i < controls.length(); i++) {
                FUNCTIONS function = FUNCTIONS.getByValue(i);
                if (isFunctionSupported(function)) {
                    supportedFunctions.add(function);
                }
            }
            return supportedFunctions;
        }
    }

    public enum ERRORS implements Valued<Integer> {
        UNKNOWN(-1, "Unknown"),
        INVALID_SIGNATURE(0, "Invalid signature."),
        ROTATING_KEY(1, "Rotating key not set."),
        ECDHE(2, "Missing ECDHE key."),
        CHALLENGE_RESPONSE(3, "Invalid challenge response");

        private final int value;
        private final String message;

        ERRORS(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public static ERRORS getByValue(int value) {
            // UNKNOWN, code -1, is passed as the fallback for codes with no entry.
            return EnumUtil.getEnumFor(ERRORS.class, value, UNKNOWN);
        }

        @Override
        public final Integer getValue() {
            return value;
        }

        public final String getMessage() {
            return message;
        }
    }
}
