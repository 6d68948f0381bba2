/*
 * Holds the voice-assistant function-block codes and two wrappers that decode which voice
 * assistants and wake-up words a device reports as supported. Each wrapper converts the raw bytes
 * to a BitSet once, in its constructor, and each bit stands for the item with that byte value. The
 * list methods scan from bit 0 to the highest set bit, look each index up by value and keep the
 * ones that are supported. The FUNCTIONS enum and the builder factory follow the scheme of the
 * other blocks.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.enums.VoicePersonalAssistant;
import com.tellalin.bmap.model.enums.WakeUpWord;
import com.tellalin.bmap.utils.BitSetUtil;
import com.tellalin.bmap.utils.EnumUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class VpaPackets {

    public static class SupportedVpas implements Serializable {

        /**
         * Set only in the constructor and never changed afterwards.
         */
        private final BitSet controls;

        public SupportedVpas(byte[] byteValues) {
            this.controls = BitSetUtil.fromByteArray(byteValues);
        }

        public boolean isVpaSupported(final VoicePersonalAssistant vpa) {
            // The bit index is the assistant's byte value.
            return controls.get(vpa.getValue().intValue());
        }

        public List<VoicePersonalAssistant> getListSupportedVpas() {
            List<VoicePersonalAssistant> vpas = new ArrayList<>();
            // length() is 0 for an empty mask, which gives an empty list. Otherwise assistants are
            // collected in ascending bit order.
            for (int i = 0; i < controls.length(); i++) {
                VoicePersonalAssistant vpa = VoicePersonalAssistant.getByValue(i);
                if (isVpaSupported(vpa)) {
                    vpas.add(vpa);
                }
            }
            return vpas;
        }
    }

    public static class SupportedWakeUpWords implements Serializable {

        private final BitSet controls;

        public SupportedWakeUpWords(byte[] byteValues) {
            this.controls = BitSetUtil.fromByteArray(byteValues);
        }

        public boolean isWakeUpWordSupported(final WakeUpWord wakeUpWord) {
            // As with assistants, the bit index is the wake-up word's byte value.
            return controls.get(wakeUpWord.getValue().intValue());
        }

        public List<WakeUpWord> getListSupportedWakeUpWords() {
            List<WakeUpWord> wakeUpWords = new ArrayList<>();
            // Uses the same scan as getListSupportedVpas, covering bits 0 through the highest set
            // bit in order.
            for (int i = 0; i < controls.length(); i++) {
                WakeUpWord wakeUpWord = WakeUpWord.getByValue(i);
                if (isWakeUpWordSupported(wakeUpWord)) {
                    wakeUpWords.add(wakeUpWord);
                }
            }
            return wakeUpWords;
        }
    }

    public enum FUNCTIONS implements Function {

        /**
         * UNKNOWN shares 0x00 with FUNCTION_BLOCK_INFO, and its special-case type of -1 marks it.
         */
        UNKNOWN((byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00),
        GET_ALL((byte) 0x01),
        SUPPORTED_VPAS((byte) 0x02),
        WUW((byte) 0x03);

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
        public final int getSpecialCaseType() {
            return this.special;
        }

        @Override
        public final int adjustedOrdinal() {
            // ORDINAL_ADJUSTMENT is 1 and the codes 0x01 to 0x03 have no gaps, so the result
            // equals the byte for those constants. For example, WUW at ordinal 4 returns 3, while
            // UNKNOWN throws.
            if(this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.VPA;
        }
    }

    /**
     * This builder factory is bound to the same block that getFunctionBlock reports.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.VPA);

}
