/*
 * Turns packets of the SETTINGS function block into typed BmapResponse objects. parse first
 * requires the SETTINGS block, then branches on the packet's function and, for most functions, on
 * its operator. STATUS payloads are unpacked byte by byte into flags, numbers and enum lookups;
 * ERROR packets become a BmapErrorResponse; other operators raise BadBmapOperatorException. Many
 * STATUS branches also wrap a model object in a one-entry map under an analytics key and pass it
 * into the response through AnalyticsResponse. PacketParser sends SETTINGS packets here, and the
 * class holds no state between calls.
 */
package app.device;

import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.model.enums.AnrMode;
import com.tellalin.bmap.model.enums.SidetoneMode;
import com.tellalin.bmap.model.enums.TeamsButtonMode;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.factories.SettingsPackets;
import com.tellalin.bmap.model.settings.ButtonConfig;
import com.tellalin.bmap.model.settings.CncLevel;
import com.tellalin.bmap.model.settings.CncPersistence;
import com.tellalin.bmap.model.settings.FlipToOff;
import com.tellalin.bmap.model.settings.MotionDetection;
import com.tellalin.bmap.model.settings.OnHeadDetection;
import com.tellalin.bmap.model.settings.ProductName;
import com.tellalin.bmap.model.settings.SidetoneConfig;
import com.tellalin.bmap.model.settings.StandbyTimer;
import com.tellalin.bmap.model.settings.VoicePromptConfig;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsParser {
    /**
     * This is the single shared instance, since the private constructor below prevents others;
     * parse is static and does not need it.
     */
    public static final SettingsParser instance = new SettingsParser();

    private SettingsParser() {}

    /**
     * Returns the response for one packet or throws. It raises IllegalArgumentException for a
     * non-SETTINGS block, InvalidBmapFunctionError for an unhandled function and
     * BadBmapOperatorException for an unexpected operator. Payload bytes are read by fixed index,
     * so a payload shorter than a branch expects throws ArrayIndexOutOfBoundsException or
     * BufferUnderflowException instead of returning.
     */
    public static BmapResponse parse(final Packet packet) {
        BmapResponse response;
        // Starts as null. Every branch that reaches the final return has assigned it, while the
        // other branches return or throw.
        response = null;
        Intrinsics.checkNotNull(packet, "packet");
        // The block is checked before the function switch, so a packet from another block goes to
        // the else branch instead of being read with the settings layouts.
        if ((packet.functionBlock == FunctionBlock.SETTINGS)) {
            // Most function cases share one shape: decode on STATUS, wrap on ERROR, throw on any
            // other operator. SETTINGS_FBLOCK_INFO and SETTINGS_GET_ALL do not follow it.
            switch (packet.function) {
                case SETTINGS_PRODUCT_NAME: {
                    BmapResponse productNameResponse;
                    // A null operator makes this switch throw NullPointerException. The result is
                    // held in a local and copied to response after the switch.
                    switch (packet.operator) {
                        case STATUS:
                            SettingsProductNameResponse.Companion companion = SettingsProductNameResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            byte[] payload = packet.payload;
                            // Bit 0 of byte 0 is the flag and the remaining bytes are the name.
                            // For example, payload {0x01, 0x41, 0x42} gives nameFlag true and name
                            // "AB"; a one-byte payload gives an empty name.
                            boolean nameFlag = (payload[0] & 1) == 1;
                            // The name follows the flag byte as UTF-8 text
                            byte[] nameBytes = ArraysKt.copyOfRange(payload, 1, payload.length);
                            // The charset is fixed to UTF-8, so the name decodes the same way
                            // whatever the platform default is.
                            Charset charset = Charsets.UTF_8;
                            String name = new String(nameBytes, charset);
                            // The analytics map carries a single entry, the ProductName model,
                            // which AnalyticsResponse pairs with the packet.
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            ProductName productName = new ProductName(name, nameFlag);
                            analyticsMap.put("product_setting_name", productName);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            // The response carries the decoded fields directly as well as inside
                            // the analytics wrapper.
                            productNameResponse = new SettingsProductNameResponse(name, nameFlag, analyticsResponse);
                            break;
                        case ERROR:
                            // The shared error factory builds the error response from the packet;
                            // every ERROR branch in this method uses the same call.
                            productNameResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            // Operators other than STATUS and ERROR, such as RESULT, are rejected
                            // for this function.
                            throw new BadBmapOperatorException(packet);
                    }
                    response = productNameResponse;
                    break;
                }
                case SETTINGS_VOICE_PROMPTS: {
                    BmapResponse voicePromptsResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsVoicePromptsResponse.Companion companion = SettingsVoicePromptsResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Wrapping shares the payload array, and each get advances the buffer
                            // position, so the reads below must stay in this order.
                            ByteBuffer buffer = ByteBuffer.wrap(packet.payload);
                            // Low five bits hold the language, the upper three bits are flags
                            byte languageByte = buffer.get();
                            // For example, languageByte 0xA3 gives language value 3. Reading bits
                            // 5 to 7 gives flag5 true, flag6 false and flag7 true. Masking with
                            // 0x1f also strips the sign that the byte carries into an int.
                            VoicePromptLanguage language = VoicePromptLanguage.getByValue(languageByte & 0x1f);
                            // ByteBuffer reads big-endian by default, so bytes 1 to 4 form the
                            // supported-language mask with byte 1 most significant. A payload of
                            // fewer than five bytes throws BufferUnderflowException here.
                            int supportedMask = buffer.getInt();
                            SettingsPackets.SupportedVoicePromptLanguages supportedLanguages =
                                    new SettingsPackets.SupportedVoicePromptLanguages(supportedMask);
                            // Shifting the sign-extended byte still brings the wanted bit to
                            // position 0, so these tests hold for negative bytes too.
                            boolean flag5 = (languageByte >> 5 & 1) == 1;
                            boolean flag6 = (languageByte >> 6 & 1) == 1;
                            boolean flag7 = (languageByte >> 7 & 1) == 1;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            VoicePromptConfig config = new VoicePromptConfig(flag5, language, supportedLanguages, flag6, flag7);
                            // The config is stored under the voice prompt key, so analytics sees
                            // the language, the supported set and the three flags together.
                            analyticsMap.put("product_setting_voice_prompt_config", config);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            // The response gets the same five values that built the analytics
                            // config, in the same order.
                            voicePromptsResponse = new SettingsVoicePromptsResponse(flag5, language, supportedLanguages,
                                    flag6, flag7, analyticsResponse);
                            break;
                        case ERROR:
                            voicePromptsResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = voicePromptsResponse;
                    break;
                }
                case SETTINGS_STANDBY_TIMER: {
                    BmapResponse standbyTimerResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsStandbyTimerResponse.Companion companion = SettingsStandbyTimerResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Masking with 0xff reads the byte unsigned, so 0xF0 yields 240 rather
                            // than -16; the value is always 0 to 255.
                            int timerValue = packet.payload[0] & 0xff;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            StandbyTimer timer = new StandbyTimer(timerValue);
                            // The raw 0 to 255 value is stored under the auto-off analytics key
                            // without conversion to any time unit.
                            analyticsMap.put("product_setting_auto_off", timer);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            standbyTimerResponse = new SettingsStandbyTimerResponse(timerValue, analyticsResponse);
                            break;
                        case ERROR:
                            standbyTimerResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = standbyTimerResponse;
                    break;
                }
                case SETTINGS_CNC: {
                    BmapResponse cncResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsCncResponse.Companion companion = SettingsCncResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            byte[] payload = packet.payload;
                            // Byte 1 is the level and byte 0 the step count, both read unsigned.
                            // The constructors take level before steps, the reverse of payload
                            // order.
                            int level = payload[1] & 0xff;
                            int steps = payload[0] & 0xff;
                            // Byte 2 packs two flags. For example, 0x01 gives enabled true and
                            // secondBitClear true, while 0x03 gives enabled true and
                            // secondBitClear false.
                            boolean enabled = (payload[2] & 1) == 1;
                            // Set when bit 1 of the third byte is cleared
                            boolean secondBitClear = (payload[2] >> 1 & 1) == 0;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            // CncLevel and the response take the four values in the same order:
                            // level, steps, enabled, secondBitClear.
                            CncLevel cncLevel = new CncLevel(level, steps, enabled, secondBitClear);
                            analyticsMap.put("product_setting_noise_cancellation", cncLevel);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            cncResponse = new SettingsCncResponse(level, steps, enabled, secondBitClear, analyticsResponse);
                            break;
                        case ERROR:
                            cncResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = cncResponse;
                    break;
                }
                case SETTINGS_BUTTONS: {
                    BmapResponse buttonsResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsActionButtonResponse.Companion companion = SettingsActionButtonResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            byte[] payload = packet.payload;
                            // Byte 0 is read unsigned, while byte 1 is kept as a raw byte and
                            // passed on undecoded.
                            int buttonValue = payload[0] & 0xff;
                            byte configByte = payload[1];
                            // The cast keeps the sign, so a mode byte of 0x80 reaches getByValue
                            // as -128.
                            ActionButtonMode mode = ActionButtonMode.getByValue((int) payload[2]);
                            // Bytes 3..6 hold the first list, anything after byte 6 the second one
                            List buttons = SettingsActionButtonResponse.Companion.parseActionButtonModes(
                                    ArraysKt.copyOfRange(payload, 3, Math.min(7, payload.length)));
                            // For example, a 10-byte payload yields a first list from bytes 3 to 6
                            // and a second from bytes 7 to 9. A payload of 3 to 7 bytes yields an
                            // empty second list, and exactly 3 bytes also leaves the first range
                            // empty.
                            List extraButtons = payload.length > 7
                                    ? SettingsActionButtonResponse.Companion.parseActionButtonModes(ArraysKt.copyOfRange(payload, 7, payload.length))
                                    : (List) CollectionsKt.emptyList();
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            // Both the analytics model and the response receive the two lists
                            // unchanged, the second possibly empty.
                            ButtonConfig config = new ButtonConfig(buttonValue, configByte, mode, buttons, extraButtons);
                            analyticsMap.put("product_setting_shortcut", config);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            buttonsResponse = new SettingsActionButtonResponse(buttonValue, configByte, mode, buttons,
                                    extraButtons, analyticsResponse);
                            break;
                        case ERROR:
                            buttonsResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = buttonsResponse;
                    break;
                }
                case SETTINGS_SIDETONE: {
                    BmapResponse sidetoneResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsSidetoneResponse.Companion companion = SettingsSidetoneResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            byte[] payload = packet.payload;
                            // Bit 0 of byte 0 is the enabled flag and byte 1 the current mode;
                            // bytes from index 2 onward describe the supported modes.
                            boolean enabled = (payload[0] & 1) == 1;
                            SidetoneMode mode = SidetoneMode.getByValue(payload[1]);
                            // A two-byte payload gives an empty supported-mode array. With fewer
                            // than two bytes, payload[1] throws before this line.
                            byte[] modeBytes = new byte[payload.length - 2];
                            System.arraycopy(payload, 2, modeBytes, 0, payload.length - 2);
                            // The supported-mode bytes are passed in as an array, and
                            // SupportedSidetoneModes alone decides how they are read.
                            SettingsPackets.SupportedSidetoneModes supportedModes = new SettingsPackets.SupportedSidetoneModes(modeBytes);
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            SidetoneConfig config = new SidetoneConfig(mode, supportedModes, enabled);
                            analyticsMap.put("product_setting_self_voice_config", config);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            // The response arguments follow the same order as SidetoneConfig:
                            // mode, supported modes, enabled.
                            sidetoneResponse = new SettingsSidetoneResponse(mode, supportedModes, enabled, analyticsResponse);
                            break;
                        case ERROR:
                            sidetoneResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = sidetoneResponse;
                    break;
                }
                case SETTINGS_ON_HEAD_DETECTION: {
                    BmapResponse onHeadResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsOnHeadDetectionResponse.Companion companion = SettingsOnHeadDetectionResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            boolean isEnabled = (packet.payload[0] & 1) == 1;
                            // Bits 1-3 of the first byte tell which flags of the second byte are present
                            boolean firstPresent = (((packet.payload[0]) & 2) == 2);
                            boolean secondPresent = (((packet.payload[0]) & 4) == 4);
                            boolean thirdPresent = (((packet.payload[0]) & 8) == 8);
                            // Bits 0 to 2 of byte 1 carry the values. For example, byte 0 = 0x0B
                            // with byte 1 = 0x05 makes the first and third flags present and true,
                            // and the second absent.
                            boolean firstValue = ((packet.payload[1]) & 1) == 1;
                            boolean secondValue = (((packet.payload[1]) & 2) == 2);
                            boolean thirdValue = (((packet.payload[1]) & 4) == 4);
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            // The analytics model treats an absent flag as false, so 0x0B with
                            // 0x05 gives true, false, true.
                            OnHeadDetection detection = new OnHeadDetection(isEnabled, firstPresent && firstValue,
                                    secondPresent && secondValue, thirdPresent && thirdValue);
                            analyticsMap.put("product_setting_on_head_detection", detection);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            // The response keeps absence as null instead, so the same bytes give
                            // TRUE, null, TRUE and an absent flag stays distinct from false.
                            onHeadResponse = new SettingsOnHeadDetectionResponse(isEnabled, firstPresent ? Boolean.valueOf(firstValue) : null,
                                    secondPresent ? Boolean.valueOf(secondValue) : null, thirdPresent ? Boolean.valueOf(thirdValue) : null,
                                    analyticsResponse);
                            break;
                        case ERROR:
                            onHeadResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = onHeadResponse;
                    break;
                }
                case SETTINGS_ALERTS: {
                    BmapResponse alertsResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsAlertsResponse.Companion companion = SettingsAlertsResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Only two bits of byte 0 are read, and no analytics entry is built
                            // for this setting.
                            boolean isEnabled = (packet.payload[0] & 1) == 1;
                            boolean secondFlag = ((packet.payload[0] >> 1) & 1) == 1;
                            // The constructor takes bit 0 and then bit 1; for example, 0x02 gives
                            // isEnabled false and secondFlag true.
                            alertsResponse = new SettingsAlertsResponse(isEnabled, secondFlag);
                            break;
                        case ERROR:
                            alertsResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = alertsResponse;
                    break;
                }
                case SETTINGS_MULTIPOINT: {
                    BmapResponse multipointResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsMultipointResponse.Companion companion = SettingsMultipointResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // This uses the same bit layout as alerts: bit 0 is enabled and bit 1
                            // is the second flag, with no analytics entry.
                            boolean isEnabled = (packet.payload[0] & 1) == 1;
                            boolean secondFlag = ((packet.payload[0] >> 1) & 1) == 1;
                            // Bit 1 is passed as the first constructor argument and bit 0 as the
                            // second, the opposite order from the alerts branch.
                            multipointResponse = new SettingsMultipointResponse(secondFlag, isEnabled);
                            break;
                        case ERROR:
                            // On ERROR the device error is passed on as an error response.
                            multipointResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = multipointResponse;
                    break;
                }
                case SETTINGS_RANGE_CONTROL: {
                    BmapResponse rangeControlResponse;
                    switch (packet.operator) {
                        case STATUS:
                            // Three-byte payloads are decoded here, all others by the range control response
                            if ((packet.payload.length == 3)) {
                                // In the three-byte layout, byte 2 is the first constructor
                                // argument, followed by bytes 0 and 1, each passed as a signed
                                // byte.
                                SettingsBassControlResponse.Companion bassCompanion = SettingsBassControlResponse.companion;
                                Intrinsics.checkNotNull(packet, "packet");
                                rangeControlResponse = new SettingsBassControlResponse(packet.payload[2],
                                        packet.payload[0], packet.payload[1]);
                                // This break leaves only the operator switch; rangeControlResponse
                                // is then stored and the outer break runs.
                                break;
                            }
                            SettingsRangeControlResponse.Companion rangeCompanion = SettingsRangeControlResponse.companion;
                            // Payloads of any other length return here directly, skipping the
                            // shared assignment and the final cast.
                            return SettingsRangeControlResponse.Companion.fromPacket(packet);
                        case ERROR:
                            rangeControlResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = rangeControlResponse;
                    break;
                }
                case SETTINGS_ANR: {
                    BmapResponse anrResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsAnrResponse.Companion companion = SettingsAnrResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            byte[] payload = packet.payload;
                            // Byte 0, sign kept, selects the current mode. sliceArray over 1 until
                            // length passes every remaining byte as the supported-mode set, which
                            // is empty when the payload is one byte long.
                            anrResponse = new SettingsAnrResponse(AnrMode.getByValue((int) payload[0]),
                                    new SettingsPackets.SupportedAnrModes(ArraysKt.sliceArray(packet.payload,
                                            RangesKt.until(1, payload.length))));
                            break;
                        case ERROR:
                            anrResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = anrResponse;
                    break;
                }
                // This case and several after it assign response directly instead of through a
                // local; the outcome is the same.
                case SETTINGS_CNC_PERSISTENCE:
                    switch (packet.operator) {
                        case STATUS:
                            SettingsCncPersistenceResponse.Companion companion = SettingsCncPersistenceResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Only bit 0 matters, so 0x01 and 0xFF both read as persistent and
                            // 0x02 as not persistent.
                            boolean persistent = (packet.payload[0] & 1) == 1;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            CncPersistence persistence = new CncPersistence(persistent);
                            analyticsMap.put("product_setting_noise_cancellation_persistence", persistence);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            response = new SettingsCncPersistenceResponse(persistent, analyticsResponse);
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                case SETTINGS_CNC_PRESETS:
                    switch (packet.operator) {
                        case STATUS:
                            SettingsCncPresetsResponse.Companion companion = SettingsCncPresetsResponse.companion;
                            // Payload decoding for this function is left entirely to the
                            // response's fromPacket.
                            response = SettingsCncPresetsResponse.Companion.fromPacket(packet);
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                case SETTINGS_SETUP_COMPLETE: {
                    BmapResponse setupCompleteResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsSetupCompleteResponse.Companion companion = SettingsSetupCompleteResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Bit 0 of byte 0 alone sets the completion flag, and no analytics
                            // entry is built.
                            setupCompleteResponse = new SettingsSetupCompleteResponse((packet.payload[0] & 1) == 1);
                            break;
                        case ERROR:
                            setupCompleteResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = setupCompleteResponse;
                    break;
                }
                case SETTINGS_FLIP_TO_OFF: {
                    BmapResponse flipToOffResponse;
                    switch (packet.operator) {
                        case STATUS:
                            SettingsFlipToOffResponse.Companion companion = SettingsFlipToOffResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // This uses the same single-bit layout as the persistence setting,
                            // reported under its own analytics key.
                            boolean flipToOffEnabled = (packet.payload[0] & 1) == 1;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            FlipToOff flipToOff = new FlipToOff(flipToOffEnabled);
                            analyticsMap.put("product_setting_flip_to_off", flipToOff);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            flipToOffResponse = new SettingsFlipToOffResponse(flipToOffEnabled, analyticsResponse);
                            break;
                        case ERROR:
                            flipToOffResponse = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    response = flipToOffResponse;
                    break;
                }
                case SETTINGS_MOTION_INACTIVITY_AUTO_OFF:
                    switch (packet.operator) {
                        case STATUS:
                            SettingsMotionInactivityAutoOffResponse.Companion companion = SettingsMotionInactivityAutoOffResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Bit 0 of byte 0 enables motion-based auto off; higher bits are
                            // ignored.
                            boolean motionEnabled = (packet.payload[0] & 1) == 1;
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            MotionDetection detection = new MotionDetection(motionEnabled);
                            analyticsMap.put("product_setting_motion_auto_off", detection);
                            AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsMap);
                            response = new SettingsMotionInactivityAutoOffResponse(motionEnabled, analyticsResponse);
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                case SETTINGS_CONVERSATION_MODE:
                    switch (packet.operator) {
                        case STATUS:
                            SettingsConversationModeResponse.Companion companion = SettingsConversationModeResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Only bit 0 is read, and unlike most branches no analytics map is
                            // attached.
                            response = new SettingsConversationModeResponse((packet.payload[0] & 1) == 1);
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                case SETTINGS_TEAMS_BUTTON_MODE:
                    switch (packet.operator) {
                        case STATUS:
                            SettingsTeamsButtonModeStatusResponse.Companion companion = SettingsTeamsButtonModeStatusResponse.companion;
                            Intrinsics.checkNotNull(packet, "packet");
                            // Byte 0 is widened with its sign, so 0xFF looks up value -1.
                            TeamsButtonMode teamsButtonMode = TeamsButtonMode.getByValue((int) packet.payload[0]);
                            HashMap<String, Object> analyticsMap = new HashMap<>();
                            // Here the enum value itself, not a separate model object, is the
                            // analytics entry.
                            analyticsMap.put("product_setting_teams_button_mode", teamsButtonMode);
                            // The response gets the mode and an analytics wrapper built inline
                            // from the same map.
                            response = new SettingsTeamsButtonModeStatusResponse(
                                    teamsButtonMode,
                                    new AnalyticsResponse(packet, analyticsMap));
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                case SETTINGS_FBLOCK_INFO:
                    // This response is built without reading the operator or payload, so every
                    // operator, ERROR included, yields it.
                    response = new SettingsFblockInfoResponse();
                    break;
                case SETTINGS_GET_ALL:
                    switch (packet.operator) {
                        // PROCESSING and RESULT each map to a response built with no payload data.
                        // STATUS is not accepted for this function and throws below.
                        case PROCESSING:
                            response = new SettingsGetAllProcessingResponse();
                            break;
                        case RESULT:
                            response = new SettingsGetAllResultResponse();
                            break;
                        case ERROR:
                            response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                            break;
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                    break;
                default:
                    // Reached for any settings function without a case above.
                    throw new InvalidBmapFunctionError(packet);
            }
            return (BmapResponse) response;
        } else {
            // Packets whose block is not SETTINGS end here with the message "Failed requirement.".
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
