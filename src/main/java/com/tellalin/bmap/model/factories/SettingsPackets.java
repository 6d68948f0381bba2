/*
 * Declares the settings function-block codes and three wrappers that decode which voice-prompt
 * languages, ANR modes and sidetone modes a device reports as supported. Each wrapper converts its
 * raw input to a BitSet once, in its constructor. Each can answer a single query or list every
 * supported item by scanning bit indexes from 0 to the highest set bit. The FUNCTIONS enum and the
 * builder factory follow the same byte-code scheme as the other blocks.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.enums.AnrMode;
import com.tellalin.bmap.model.enums.SidetoneMode;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.utils.BitSetUtil;
import com.tellalin.bmap.utils.EnumUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class SettingsPackets {

    /**
     * Unlike the mode wrappers, this one is built from an int, and each bit is read at a
     * language's adjusted ordinal rather than at its byte value.
     */
    public static class SupportedVoicePromptLanguages implements Serializable {

        private final BitSet controls;

        public SupportedVoicePromptLanguages(final int intValue) {
            this.controls = BitSetUtil.fromInt(intValue);
        }

        public boolean isLanguageSupported(final VoicePromptLanguage language) {
            // A language whose adjusted ordinal is -1 is reported as unsupported without the bit
            // set being read.
            return (language.adjustedOrdinal() == -1 ? false : controls.get(language.adjustedOrdinal()));
        }

        public List<VoicePromptLanguage> getListSupportedLanguages() {
            List<VoicePromptLanguage> list = new ArrayList<>();

            // BitSet.length() is the highest set bit plus one, or 0 when no bit is set, so an
            // empty mask gives an empty list. With bits 0 and 2 set, the loop visits 0, 1 and 2.
            for (int i = 0; i < controls.length(); i++) {
                // Each index is turned into a language by value and then checked through
                // isLanguageSupported, which reads the bit at that language's adjusted ordinal.
                VoicePromptLanguage lang = VoicePromptLanguage.getByValue(i);
                if (isLanguageSupported(lang)) {
                    list.add(lang);
                }
            }

            return list;
        }
    }

    public static class SupportedAnrModes {

        private final BitSet controls;

        public SupportedAnrModes(byte[] byteValues) {
            this.controls = BitSetUtil.fromByteArray(byteValues);
        }

        public boolean isAnrModeSupported(AnrMode mode) {
            // The mode's byte value is used directly as the bit index.
            return controls.get(mode.getValue().intValue());
        }

        public List<AnrMode> getSupportedAnrModes() {
            List<AnrMode> list = new ArrayList<>();
            // Modes are added in ascending bit order, and nothing past the highest set bit is
            // examined.
            for (int i = 0; i < controls.length(); i++) {
                AnrMode mode = AnrMode.getByValue(i);
                if (isAnrModeSupported(mode)) {
                    list.add(mode);
                }
            }

            return list;
        }
    }

    public static class SupportedSidetoneModes {

        private final BitSet controls;

        public SupportedSidetoneModes(byte[] byteValues) {
            this.controls = BitSetUtil.fromByteArray(byteValues);
        }

        public boolean isSidetoneModeSupported(SidetoneMode mode) {
            // As with ANR, the bit index is the sidetone mode's byte value.
            return controls.get(mode.getValue().intValue());
        }

        public List<SidetoneMode> getSupportedSidetoneModes(){
            List<SidetoneMode> list = new ArrayList<>();
            for(int i = 0; i < controls.length(); i++){
                SidetoneMode mode = SidetoneMode.getByValue(i);
                if(isSidetoneModeSupported(mode)){
                    list.add(mode);
                }
            }

            return list;
        }
    }

    public enum FUNCTIONS implements Function {

        UNKNOWN((byte) 0, -1),
        FUNCTION_BLOCK_INFO((byte) 0),
        GET_ALL((byte) 1),
        PRODUCT_NAME((byte) 2),
        VOICE_PROMPTS((byte) 3),
        STANDBY_TIMER((byte) 4),
        CNC((byte) 5),
        ANR((byte) 6),
        RANGE_CONTROL((byte) 7),
        ALERTS((byte) 8),
        BUTTONS((byte) 9),
        MULTIPOINT((byte) 10),
        SIDETONE((byte) 11),
        SETUP_COMPLETE((byte) 12),
        CONVERSATION_MODE((byte) 13),
        CNC_PERSISTENCE((byte) 14),
        CNC_PRESETS((byte) 15),
        ON_HEAD_DETECTION((byte) 16),
        /**
         * The codes jump from 16 to 20, 22 and 26, so these three constants have adjusted ordinals
         * 17, 18 and 19, which differ from their bytes.
         */
        MOTION_INACTIVITY_AUTO_OFF((byte) 20),
        FLIP_TO_OFF((byte) 22),
        TEAMS_BUTTON_MODE((byte) 26);

        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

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
        @Keep
        public final int getSpecialCaseType() {
            return this.special;
        }

        @Override
        @Keep
        public final int adjustedOrdinal() {
            // Only UNKNOWN, at ordinal 0, is below the adjustment of 1 and throws.
            if (this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.SETTINGS;
        }
    }

    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.SETTINGS);
}
