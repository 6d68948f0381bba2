/*
 * Gathers the audio management function block's definitions: a packet builder factory bound to
 * that block, the function ids it accepts, and helpers that decode capability bitmasks. The two
 * Supported classes turn an int mask into a BitSet and test the bit at the adjusted ordinal of an
 * AudioControlValue or AudioControlSourceType. Their list methods walk the bit positions, map each
 * position to an enum by value, and keep those whose bit is set. AudioControlSourceSet passes a
 * raw byte array to TypedByteSet, typed by source kind.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.bases.TypedByteSet;
import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.model.enums.AudioControlValue;
import com.tellalin.bmap.utils.BitSetUtil;
import com.tellalin.bmap.utils.EnumUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Defines all Audio Management packets.
 */

public class AudioManagementPackets {

    /**
     * Shared builder factory whose packets are tagged with the AUDIO_MANAGEMENT function block.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY =
            new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.AUDIO_MANAGEMENT);

    public enum FUNCTIONS implements Function {
        /**
         * Lookup fallback; it shares byte 0 with FUNCTION_BLOCK_INFO and is told apart only by its
         * special case of -1.
         */
        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        SOURCE((byte) 1),
        GET_ALL((byte) 2),
        CONTROL((byte) 3),
        STATUS((byte) 4),
        VOLUME((byte) 5),
        NOW_PLAYING((byte) 6),
        LATENCY((byte) 7),
        CHANNEL_PARAMETER((byte) 8),
        SIGNAL_CLIP((byte) 9),
        CHANNELS((byte) 10),
        TONE_MATCH_PRESET((byte) 11),;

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
            return value;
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
        public final int getSpecialCaseType() {
            return special;
        }

        /**
         * The enum value that index 0 should reflect.
         */
        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();

        /**
         * The ordinal counted from FUNCTION_BLOCK_INFO, so the specification values are indexed by zero.
         *
         * @return an adjusted ordinal value
         */
        @Override
        @Keep
        public final int adjustedOrdinal() {
            // Rejects UNKNOWN at ordinal 0; for every other constant the result equals the
            // function byte, so TONE_MATCH_PRESET at ordinal 12 gives 11.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            else return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.AUDIO_MANAGEMENT;
        }
    }

    public static class SupportedAudioControls {

        private final BitSet controls;

        public SupportedAudioControls(int controlBitset) {
            this.controls = BitSetUtil.fromInt(controlBitset);
        }

        public boolean isControlSupported(AudioControlValue controlValue) {
            // The bit index is the enum's adjusted ordinal, not its value.
            return controls.get(controlValue.adjustedOrdinal());
        }

        public List<AudioControlValue> getSupportedAudioControls() {
            List<AudioControlValue> supportedAudioControls = new ArrayList<>();
            // BitSet.length() is one past the highest set bit, so a mask of 0 yields an empty list
            // and a mask of 0b101 visits positions 0 to 2.
            for (int i = 0; i < controls.length(); i++) {
                // Each position i becomes a constant by value, and the check then reads that
                // constant's adjusted ordinal, so the result is accurate only where value i and
                // adjusted ordinal i name the same constant.
                AudioControlValue audioControlValue = AudioControlValue.getByValue(i);
                if (isControlSupported(audioControlValue)) {
                    supportedAudioControls.add(audioControlValue);
                }
            }
            return supportedAudioControls;
        }
    }

    public static class SupportedAudioSources {

        private final BitSet controls;

        public SupportedAudioSources(int sources) {
            this.controls = BitSetUtil.fromInt(sources);
        }

        boolean isSourceSupported(AudioControlSourceType sourceType) {
            // Package-private, unlike isControlSupported, and indexed the same way by adjusted
            // ordinal.
            return controls.get(sourceType.adjustedOrdinal());
        }

        public List<AudioControlSourceType> getSupportedAudioSources() {
            List<AudioControlSourceType> sources = new ArrayList<>();
            // Same walk as getSupportedAudioControls: positions up to the highest set bit are
            // mapped by value and tested by adjusted ordinal.
            for (int i = 0; i < controls.length(); i++) {
                AudioControlSourceType audioControlSourceType = AudioControlSourceType.getByValue(i);
                if (isSourceSupported(audioControlSourceType)) {
                    sources.add(audioControlSourceType);
                }
            }
            return sources;
        }
    }

    public static class AudioControlSourceSet extends TypedByteSet<AudioControlSourceType> {

        public AudioControlSourceSet(byte[] set) {
            super(set);
        }
    }
}
