/*
 * Translates between two packet shapes for a device protocol and routes decoded responses into
 * observable device state. encode packs a Packet's function block, function, header bits and
 * payload into the byte layout a BmapPacket wraps, and decode reads that same layout back, so the
 * two must agree on the four-byte header. updateConnectedDeviceRelay matches a response against a
 * fixed chain of types and pushes the matching value into the connected device's BehaviorRelay for
 * that kind of state. For many settings it also re-encodes the response's analytics packet onto a
 * shared event relay. A response of a type not in the chain is only logged.
 */
package app.device;

import kotlin.collections.ArraysKt;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Triple;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.audio.AudioStatus;
import com.tellalin.bmap.model.audio.LatencyLevel;
import com.tellalin.bmap.model.audio.SourceInfo;
import com.tellalin.bmap.model.audio.VolumeLevel;
import com.tellalin.bmap.model.augmentedreality.ARService;
import com.tellalin.bmap.model.authentication.SupportedCiphers;
import com.tellalin.bmap.model.cloud.CloudUpdateConfig;
import com.tellalin.bmap.model.cloud.CloudUpdateProgressStatus;
import com.tellalin.bmap.model.cloud.SynchronizedCloudProperties;
import com.tellalin.bmap.model.control.ChirpInfo;
import com.tellalin.bmap.model.datacollection.DataCollectionEnable;
import com.tellalin.bmap.model.datacollection.UidState;
import com.tellalin.bmap.model.enums.ActivationState;
import com.tellalin.bmap.model.enums.BmapRole;
import com.tellalin.bmap.model.enums.ClientInteractionState;
import com.tellalin.bmap.model.enums.PowerState;
import com.tellalin.bmap.model.enums.TeamsButtonMode;
import com.tellalin.bmap.model.enums.WifiNetworkState;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.AuthenticationPackets;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLimits;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLiveMetrics;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import com.tellalin.bmap.model.notification.NotificationByFunction;
import com.tellalin.bmap.model.settings.AlertsConfig;
import com.tellalin.bmap.model.settings.AnrConfig;
import com.tellalin.bmap.model.settings.BassLevel;
import com.tellalin.bmap.model.settings.ButtonConfig;
import com.tellalin.bmap.model.settings.CncLevel;
import com.tellalin.bmap.model.settings.CncPresets;
import com.tellalin.bmap.model.settings.MultipointConfig;
import com.tellalin.bmap.model.settings.ProductName;
import com.tellalin.bmap.model.settings.RangeControlStatus;
import com.tellalin.bmap.model.settings.SidetoneConfig;
import com.tellalin.bmap.model.settings.VoicePromptConfig;
import com.tellalin.bmap.model.status.BatteryLevel;
import com.tellalin.bmap.model.status.ButtonStatus;
import com.tellalin.bmap.model.status.InEarStatus;
import com.tellalin.bmap.model.status.UnifiedCommunicationsLink;
import com.tellalin.bmap.model.vpa.SupportedVoicePersonalAssistantInfo;
import com.tellalin.bmap.model.vpa.WakeUpWordInfo;
import com.tellalin.bmap.model.wifi.AvailableNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Converts {@link Packet} to {@link com.tellalin.bmap.model.BmapPacket} and vice versa.
 */
public final class BmapPacketFactory {

    /**
     * Single shared instance. Every method in the class is static, so callers can also reach them
     * through the class name without this field.
     */
    public static final BmapPacketFactory INSTANCE = new BmapPacketFactory();

    /**
     * The private constructor stops other code from creating further instances, which leaves
     * INSTANCE as the only one.
     */
    private BmapPacketFactory() {
    }

    /**
     * Converts a {@link Packet} (bmap3) into a {@link com.tellalin.bmap.model.BmapPacket} (bmap2).
     */
    public static BmapPacket encode(Packet bmap3Packet) {
        // Delegates with a null map, so the resulting BmapPacket gets no appended data and holds
        // only the header and payload bytes.
        return encode(bmap3Packet, null);
    }

    /**
     * Converts a {@link Packet} (bmap3) into a {@link com.tellalin.bmap.model.BmapPacket} (bmap2).
     */
    public static BmapPacket encode(Packet bmap3Packet, HashMap<String, Object> hashMap) {
        // The buffer is a four-byte header followed by the payload, so its size is always payload
        // length plus 4. For example, a 3-byte payload gives a 7-byte array with the payload at
        // indices 4 to 6.
        byte[] bytes = new byte[bmap3Packet.payload.length + 4];

        // Byte 0 carries the function block id and byte 1 the function id. decode reads them back
        // from these same positions, so the order must not change on one side only.
        bytes[0] = bmap3Packet.functionBlock.id;
        bytes[1] = bmap3Packet.function.id;
        // Packs three fields into one byte: device id in bits 7-6, sequence in bits 5-4 and
        // operator id in bits 3-0. Nothing is masked here, so callers must keep device id and
        // sequence within 0..3 and the operator id within 0..15, or the fields overlap. Example:
        // device 1, sequence 2, operator 3 gives 64 | 32 | 3 = 99 (0x63).
        bytes[2] = (byte) (bmap3Packet.deviceId << 6 | bmap3Packet.sequence << 4 | bmap3Packet.operator.id);
        // The payload length fills a single byte. decode reads it back with & 0xFF, so lengths
        // from 0 to 255 round-trip as unsigned values.
        bytes[3] = (byte) bmap3Packet.payload.length;

        // An empty payload skips the copy and leaves a header-only four-byte array whose length
        // byte is 0.
        if (bmap3Packet.payload.length > 0) {
            byte[] payload = bmap3Packet.payload;
            int endIndex = payload.length;
            // Copies the whole payload directly after the header, starting at index 4 of the
            // target, so the payload order is kept byte for byte.
            System.arraycopy(payload, 0, bytes, 4, endIndex - 0);
        }

        // Wraps the assembled header-plus-payload array in the bmap2 packet type that the event
        // relay in updateConnectedDeviceRelay carries.
        BmapPacket bmap2Packet = new BmapPacket(bytes);

        // Extra data is attached only when a map is supplied. Each analytics branch of
        // updateConnectedDeviceRelay passes its response's exportedData here, and the one-argument
        // overload passes null.
        if (hashMap != null) {
            bmap2Packet.appendData(hashMap);
        }

        return bmap2Packet;
    }

    /**
     * Converts a {@link com.tellalin.bmap.model.BmapPacket} (bmap2) into a {@link Packet} (bmap3).
     */
    public static Packet decode(BmapPacket bmap2Packet) throws BmapFunction.UnsupportedFunctionException {
        // Expects the layout encode writes: function block id, function id, header bits byte,
        // payload length, then the payload itself. The array must therefore hold at least four
        // bytes plus the declared payload length.
        byte[] src = bmap2Packet.getPacket();

        // Masking with 0xFF and casting back to byte gives the same byte value. Because encode
        // stores the id into the byte array without a cast, ids are byte-sized and the comparison
        // below matches by value.
        byte functionBlockId = (byte) (src[0] & 0xFF);
        FunctionBlock functionBlock = null;

        // Linear search over every FunctionBlock constant in declaration order. The first constant
        // whose id equals the byte is taken, so if two constants shared an id, the earlier one
        // would win.
        for (FunctionBlock candidate : FunctionBlock.values()) {
            if (candidate.id == functionBlockId) {
                functionBlock = candidate;
                break;
            }
        }

        // An unknown function block id ends decoding here with NoSuchElementException, before the
        // function byte or the header bits are interpreted.
        if (functionBlock == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        // The lookup takes the block found above together with the function byte, which is why the
        // block has to be resolved first. decode declares UnsupportedFunctionException, which
        // callers must handle.
        BmapFunction function = BmapFunction.FunctionLookup.fromBlockAndId(functionBlock, (byte) (src[1] & 0xFF));

        // The low four bits hold the operator id and match encode's bits 3-0. For header 0x63
        // (99), 99 & 0x0F = 3.
        Operator operator = Operator.OperatorLookup.fromId(src[2] & 0x0F);
        // Shifting a negative byte to the right sign-extends it, and the 0x03 mask drops those
        // extra bits. Example: header 0xC0 is the byte -64, -64 >> 6 is -1, and -1 & 3 gives
        // device id 3, matching what encode packed.
        Integer deviceId = (int) (src[2] >> 6) & 0x03;
        // Bits 5-4 give the sequence. For header 0x63 (99), 99 >> 4 = 6 and 6 & 3 = 2, the same
        // sequence encode was given in its example.
        Integer sequence = (int) (src[2] >> 4) & 0x03;
        // The three header fields pass through a Triple and are unpacked unchanged below, so the
        // Packet gets the same device id, sequence and operator read from byte 2.
        Triple<Integer, Integer, Operator> triple = new Triple<>(deviceId, sequence, operator);
        int deviceIdValue = ((Number)triple.getFirst()).intValue();
        int sequenceValue = ((Number)triple.getSecond()).intValue();
        Operator tripleOperator = triple.getThird();

        // The length is read unsigned from byte 3, and the copy runs from index 4 up to, but not
        // including, 4 plus that length. Bytes past the declared length are ignored. Kotlin's
        // copyOfRange throws IndexOutOfBoundsException when the end passes the array size, so a
        // length byte larger than the bytes present fails here. Example: a length byte of 3 copies
        // indices 4, 5 and 6.
        byte[] payload = ArraysKt.copyOfRange(src, 4, (src[3] & 0xFF) + 4);

        // Device id and sequence reach the Packet as ints in 0..3. The payload is the new array
        // made by copyOfRange, not a view of the source bytes, so later changes to the source do
        // not affect it.
        return new Packet(functionBlock, function, deviceIdValue, sequenceValue, tripleOperator, payload);
    }

    /**
     * Update connected device relays from bmap2 {@link BmapResponse} - observers of these will automatically be notified with updated objects.
     */
    public static void updateConnectedDeviceRelay(ConnectedBoseDevice connectedBoseDevice, BmapResponse response) {
        // Dispatch is a chain of instanceof checks in a fixed order. The first matching type
        // handles the response and returns, so if one response type extended another, only the
        // earlier check would run. A null device or a null relay only skips that push; the branch
        // still returns and never reaches the log at the end.
        if (response instanceof SettingsProductNameResponse) {
            BehaviorRelay<ProductName> productNameRelay;
            // Short-circuit && stops the getter from being called on a null device. The relay is
            // assigned inside the condition and used in the body. A BehaviorRelay keeps its latest
            // value and replays it to new subscribers, which is how observers receive the updated
            // object.
            if (connectedBoseDevice != null && (productNameRelay = connectedBoseDevice.getProductNameBehaviorRelay()) != null) {
                SettingsProductNameResponse bmap2Response = (SettingsProductNameResponse) response;
                // Builds a new ProductName from the response's name and its default flag, so
                // subscribers get a model object rather than the response.
                productNameRelay.accept(new ProductName(bmap2Response.productName, bmap2Response.isDefault));
            }

            // A second step that does not depend on the first. The response's analytics packet is
            // re-encoded and pushed onto the shared event relay even when the product-name relay
            // itself was null.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsProductNameResponse bmap2Response = (SettingsProductNameResponse) response;
                    // The analytics response must be present, because its packet and exportedData
                    // fields are read directly without a null check.
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    // encode rebuilds the bmap2 bytes from the analytics Packet and attaches
                    // exportedData through appendData only when that map is non-null.
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            // Returning here stops the later type checks and the trailing log from running for an
            // already handled response.
            return;
        }
        if (response instanceof SettingsSetupCompleteResponse) {
            BehaviorRelay<Boolean> setupCompleteRelay;
            // Only the completion flag from isComplete() is pushed. Unlike the product-name
            // branch, this type sends nothing to the event relay.
            if (connectedBoseDevice != null && (setupCompleteRelay = connectedBoseDevice.getSetupCompleteBehaviorRelay()) != null) {
                SettingsSetupCompleteResponse bmap2Response = (SettingsSetupCompleteResponse) response;
                setupCompleteRelay.accept(bmap2Response.isComplete());
            }

            return;
        }
        if (response instanceof SettingsVoicePromptsResponse) {
            BehaviorRelay<VoicePromptConfig> voicePromptsRelay;
            if (connectedBoseDevice != null && (voicePromptsRelay = connectedBoseDevice.getVoicePromptConfigBehaviorRelay()) != null) {
                SettingsVoicePromptsResponse bmap2Response = (SettingsVoicePromptsResponse) response;
                // VoicePromptConfig is built from five response fields in the order its
                // constructor takes them: enabled flag, language, supported languages, default
                // flag and togglable flag.
                voicePromptsRelay.accept(new VoicePromptConfig(bmap2Response.isEnabled, bmap2Response.language, bmap2Response.supportedLanguages, bmap2Response.isDefault, bmap2Response.isTogglable));
            }

            // Voice prompt responses also emit their analytics packet onto the shared event relay,
            // in the same way as product-name responses.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsVoicePromptsResponse bmap2Response = (SettingsVoicePromptsResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsStandbyTimerResponse) {
            BehaviorRelay<Integer> standbyTimerRelay;
            if (connectedBoseDevice != null && (standbyTimerRelay = connectedBoseDevice.getStandbyTimerBehaviorRelay()) != null) {
                // The standby timer reaches subscribers as the plain Integer from getMinutes(),
                // without any model wrapper.
                standbyTimerRelay.accept(((SettingsStandbyTimerResponse) response).getMinutes());
            }

            // The timer branch also forwards its analytics packet, so event-relay subscribers see
            // each standby-timer change.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsStandbyTimerResponse bmap2Response = (SettingsStandbyTimerResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsCncResponse) {
            BehaviorRelay<CncLevel> cncLevelRelay;
            if (connectedBoseDevice != null && (cncLevelRelay = connectedBoseDevice.getCncLevelBehaviorRelay()) != null) {
                SettingsCncResponse bmap2Response = (SettingsCncResponse) response;
                // CncLevel gets the current step, the number of steps, the enabled flag and the
                // user enable/disable flag, so observers can place the current step within its
                // range.
                cncLevelRelay.accept(new CncLevel(bmap2Response.currentStep, bmap2Response.numSteps, bmap2Response.isEnabled, bmap2Response.userEnableDisable));
            }

            // CNC level changes are also mirrored to the event relay through their analytics
            // packet.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsCncResponse bmap2Response = (SettingsCncResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsAnrResponse) {
            BehaviorRelay<AnrConfig> anrConfigRelay;
            if (connectedBoseDevice != null && (anrConfigRelay = connectedBoseDevice.getAnrConfigBehaviorRelay()) != null) {
                SettingsAnrResponse bmap2Response = (SettingsAnrResponse) response;
                // The ANR config carries the level and the supported levels. This type emits no
                // analytics packet.
                anrConfigRelay.accept(new AnrConfig(bmap2Response.level, bmap2Response.supportedLevels));
            }

            return;
        }
        if (response instanceof SettingsBassControlResponse) {
            BehaviorRelay<BassLevel> bassLevelRelay;
            if (connectedBoseDevice != null && (bassLevelRelay = connectedBoseDevice.getBassLevelBehaviorRelay()) != null) {
                SettingsBassControlResponse bmap2Response = (SettingsBassControlResponse) response;
                // The bass level is sent together with its own minimum and maximum, so observers
                // get the allowed range alongside the current value. The current value comes first
                // here, and the range follows.
                bassLevelRelay.accept(new BassLevel(bmap2Response.currentLevel, bmap2Response.minLevel, bmap2Response.maxLevel));
            }

            return;
        }
        if (response instanceof SettingsRangeControlResponse) {
            BehaviorRelay<RangeControlStatus> rangeControlStatusRelay;
            if (connectedBoseDevice != null && (rangeControlStatusRelay = connectedBoseDevice.getRangeControlStatusBehaviorRelay()) != null) {
                // The range control status is forwarded just as the response's getter returns it,
                // without building a new model.
                rangeControlStatusRelay.accept(((SettingsRangeControlResponse) response).getRangeControlStatus());
            }

            // Range control changes are also sent to the event relay as an encoded analytics
            // packet.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsRangeControlResponse bmap2Response = (SettingsRangeControlResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsAlertsResponse) {
            BehaviorRelay<AlertsConfig> alertConfigRelay;
            if (connectedBoseDevice != null && (alertConfigRelay = connectedBoseDevice.getAlertsConfigBehaviorRelay()) != null) {
                SettingsAlertsResponse bmap2Response = (SettingsAlertsResponse) response;
                // The alerts config holds only the ringtone and haptics flags, and nothing goes to
                // the event relay for this type.
                alertConfigRelay.accept(new AlertsConfig(bmap2Response.ringtoneEnabled, bmap2Response.hapticsEnabled));
            }

            return;
        }
        if (response instanceof SettingsActionButtonResponse) {
            BehaviorRelay<ButtonConfig> buttonConfigRelay;
            if (connectedBoseDevice != null && (buttonConfigRelay = connectedBoseDevice.getButtonConfigBehaviorRelay()) != null) {
                SettingsActionButtonResponse bmap2Response = (SettingsActionButtonResponse) response;
                // ButtonConfig receives the button id, event type, and the configured, supported
                // and unavailable functionality. The ButtonPacket branch further down builds a
                // ButtonStatus from fields with the same names.
                buttonConfigRelay.accept(new ButtonConfig(bmap2Response.buttonId, bmap2Response.buttonEventType, bmap2Response.configuredFunctionality, bmap2Response.supportedFunctionality, bmap2Response.unavailableFunctionality));
            }

            // Action-button settings also produce an analytics event on the shared relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsActionButtonResponse bmap2Response = (SettingsActionButtonResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsMultipointResponse) {
            BehaviorRelay<MultipointConfig> multipointConfigRelay;
            if (connectedBoseDevice != null && (multipointConfigRelay = connectedBoseDevice.getMultipointConfigBehaviorRelay()) != null) {
                SettingsMultipointResponse bmap2Response = (SettingsMultipointResponse) response;
                // The multipoint config takes the supported flag first and the enabled flag
                // second. No analytics event is sent for this type.
                multipointConfigRelay.accept(new MultipointConfig(bmap2Response.isSupported, bmap2Response.isEnabled));
            }

            return;
        }
        if (response instanceof SettingsSidetoneResponse) {
            BehaviorRelay<SidetoneConfig> sidetoneConfigRelay;
            if (connectedBoseDevice != null && (sidetoneConfigRelay = connectedBoseDevice.getSidetoneConfigBehaviorRelay()) != null) {
                SettingsSidetoneResponse bmap2Response = (SettingsSidetoneResponse) response;
                // SidetoneConfig gets the current mode, the supported modes and whether the
                // setting is persisted.
                sidetoneConfigRelay.accept(new SidetoneConfig(bmap2Response.sidetoneMode, bmap2Response.supportedModes, bmap2Response.isPersisted));
            }

            // Sidetone responses also forward their analytics packet to event subscribers.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsSidetoneResponse bmap2Response = (SettingsSidetoneResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsCncPersistenceResponse) {
            BehaviorRelay<Boolean> cncPersistenceRelay;
            if (connectedBoseDevice != null && (cncPersistenceRelay = connectedBoseDevice.getCncPersistenceBehaviorRelay()) != null) {
                SettingsCncPersistenceResponse bmap2Response = (SettingsCncPersistenceResponse) response;
                // CNC persistence reaches observers as the plain boolean from isEnabled().
                cncPersistenceRelay.accept(bmap2Response.isEnabled());
            }

            // Persistence changes are also reported on the event relay through the analytics
            // packet.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsCncPersistenceResponse bmap2Response = (SettingsCncPersistenceResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsCncPresetsResponse) {
            BehaviorRelay<CncPresets> cncPresetsRelay;
            if (connectedBoseDevice != null && (cncPresetsRelay = connectedBoseDevice.getCncPresetsBehaviorRelay()) != null) {
                SettingsCncPresetsResponse bmap2Response = (SettingsCncPresetsResponse) response;
                // CncPresets pairs the selected index with the list of presets, so observers can
                // tell which entry is active.
                cncPresetsRelay.accept(new CncPresets(bmap2Response.selectedIndex, bmap2Response.presets));
            }

            // Preset responses likewise push their encoded analytics packet onto the event relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsCncPresetsResponse bmap2Response = (SettingsCncPresetsResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsConversationModeResponse) {
            BehaviorRelay<Boolean> conversationModeRelay;
            if (connectedBoseDevice != null && (conversationModeRelay = connectedBoseDevice.getConversationModeBehaviorRelay()) != null) {
                SettingsConversationModeResponse bmap2Response = (SettingsConversationModeResponse) response;
                // Conversation mode is a single boolean. This branch emits no analytics event.
                conversationModeRelay.accept(bmap2Response.isEnabled());
            }

            return;
        }
        if (response instanceof SettingsOnHeadDetectionResponse) {
            // This relay is declared without a type argument, so the response object itself is
            // pushed instead of a model built from its fields. Subscribers therefore receive a
            // SettingsOnHeadDetectionResponse.
            BehaviorRelay onHeadDetectionRelay;
            if (connectedBoseDevice != null && (onHeadDetectionRelay = connectedBoseDevice.getOnHeadDetectionBehaviorRelay()) != null) {
                onHeadDetectionRelay.accept(response);
            }

            // On-head detection responses still emit their analytics packet separately through the
            // event relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsOnHeadDetectionResponse bmap2Response = (SettingsOnHeadDetectionResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsFlipToOffResponse) {
            BehaviorRelay<Boolean> flipToOffRelay;
            if (connectedBoseDevice != null && (flipToOffRelay = connectedBoseDevice.getFlipToOffBehaviorRelay()) != null) {
                SettingsFlipToOffResponse bmap2Response = (SettingsFlipToOffResponse) response;
                // Flip-to-off is forwarded as the boolean from isEnabled().
                flipToOffRelay.accept(bmap2Response.isEnabled());
            }

            // Flip-to-off changes are also mirrored to the event relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsFlipToOffResponse bmap2Response = (SettingsFlipToOffResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsTeamsButtonModeStatusResponse) {
            BehaviorRelay<TeamsButtonMode> teamsButtonModeRelay;
            if (connectedBoseDevice != null && (teamsButtonModeRelay = connectedBoseDevice.getTeamsButtonModeBehaviorRelay()) != null) {
                SettingsTeamsButtonModeStatusResponse bmap2Response = (SettingsTeamsButtonModeStatusResponse) response;
                // The teams button mode is forwarded as the enum value from the response's getter.
                teamsButtonModeRelay.accept(bmap2Response.getTeamsButtonMode());
            }

            // Teams button mode responses also send their analytics packet to event subscribers.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsTeamsButtonModeStatusResponse bmap2Response = (SettingsTeamsButtonModeStatusResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof SettingsMotionInactivityAutoOffResponse) {
            BehaviorRelay<Boolean> motionInactivityAutoOffRelay;
            if (connectedBoseDevice != null && (motionInactivityAutoOffRelay = connectedBoseDevice.getMotionInactivityAutoOffBehaviorRelay()) != null) {
                SettingsMotionInactivityAutoOffResponse bmap2Response = (SettingsMotionInactivityAutoOffResponse) response;
                // Motion-inactivity auto-off is a plain boolean taken from isEnabled().
                motionInactivityAutoOffRelay.accept(bmap2Response.isEnabled());
            }

            // This setting also emits an encoded analytics event; it is the last settings branch
            // that does so before the status types.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SettingsMotionInactivityAutoOffResponse bmap2Response = (SettingsMotionInactivityAutoOffResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof ChargerDetectPacket) {
            BehaviorRelay<Boolean> chargerDetectRelay;
            if (connectedBoseDevice != null && (chargerDetectRelay = connectedBoseDevice.getChargerDetectBehaviorRelay()) != null) {
                ChargerDetectPacket bmap2Response = (ChargerDetectPacket) response;
                // Charger detection is forwarded as a plain boolean field, with no analytics
                // event.
                chargerDetectRelay.accept(bmap2Response.isChargerPluggedIn);
            }

            return;
        }
        if (response instanceof StatusAuxCableDetectionResponse) {
            BehaviorRelay<Boolean> auxCableRelay;
            if (connectedBoseDevice != null && (auxCableRelay = connectedBoseDevice.getAuxCableBehaviorRelay()) != null) {
                StatusAuxCableDetectionResponse bmap2Response = (StatusAuxCableDetectionResponse) response;
                // The aux cable presence flag is forwarded directly as a boolean.
                auxCableRelay.accept(bmap2Response.isAuxCablePresent);
            }

            return;
        }
        if (response instanceof StatusBatteryLevelResponse) {
            BehaviorRelay<BatteryLevel> batteryLevelRelay;
            if (connectedBoseDevice != null && (batteryLevelRelay = connectedBoseDevice.getBatteryLevelBehaviorRelay()) != null) {
                StatusBatteryLevelResponse bmap2Response = (StatusBatteryLevelResponse) response;
                List<BatteryLevel> batteryLevelResponse = bmap2Response.batteryLevels;
                // The single-level relay uses only the first entry, so batteryLevels must hold at
                // least one element, because get(0) on an empty list throws. The third
                // BatteryLevel argument is passed as null, so only the percentage and remaining
                // play time carry over.
                batteryLevelRelay.accept(new BatteryLevel(batteryLevelResponse.get(0).getPercentage(), bmap2Response.batteryLevels.get(0).getRemainingPlayTimeInMinutes(), null));
            }

            // Independently, the whole list with every entry goes to a second relay, so observers
            // that need all battery readings subscribe there instead of to the single-level relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<List<BatteryLevel>> batteryLevelsRelay = connectedBoseDevice.getBatteryInfoBehaviorRelay();
                if (batteryLevelsRelay != null) {
                    StatusBatteryLevelResponse bmap2Response = (StatusBatteryLevelResponse) response;
                    batteryLevelsRelay.accept(bmap2Response.batteryLevels);
                }
            }

            return;
        }
        if (response instanceof InEarPacket) {
            BehaviorRelay<InEarStatus> inEarStatusRelay;
            if (connectedBoseDevice != null && (inEarStatusRelay = connectedBoseDevice.getInEarStatusBehaviorRelay()) != null) {
                InEarPacket inEarPacket = (InEarPacket) response;
                // The left and right in-ear flags are combined into one InEarStatus, left first.
                inEarStatusRelay.accept(new InEarStatus(inEarPacket.inEarLeftBud, inEarPacket.inEarRightBud));
            }

            return;
        }
        if (response instanceof UnifiedCommsLinkResponse) {
            BehaviorRelay<UnifiedCommunicationsLink> uncoLinkRelay;
            if (connectedBoseDevice != null && (uncoLinkRelay = connectedBoseDevice.getUnifiedCommunicationsLinkBehaviorRelay()) != null) {
                UnifiedCommsLinkResponse bmap2Response = (UnifiedCommsLinkResponse) response;
                // UnifiedCommunicationsLink takes inPdl first and isLinked second.
                uncoLinkRelay.accept(new UnifiedCommunicationsLink(bmap2Response.inPdl, bmap2Response.isLinked));
            }

            // Link status changes are also sent to the event relay as an analytics packet.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    UnifiedCommsLinkResponse bmap2Response = (UnifiedCommsLinkResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof ButtonPacket) {
            BehaviorRelay<ButtonStatus> buttonStatusRelay;
            if (connectedBoseDevice != null && (buttonStatusRelay = connectedBoseDevice.getButtonStatusBehaviorRelay()) != null) {
                ButtonPacket bmap2Response = (ButtonPacket) response;
                // ButtonStatus is filled from the same five field names the action-button settings
                // branch uses for ButtonConfig, but it is pushed to a separate status relay.
                buttonStatusRelay.accept(new ButtonStatus(bmap2Response.buttonId, bmap2Response.buttonEventType, bmap2Response.configuredFunctionality, bmap2Response.supportedFunctionality, bmap2Response.unavailableFunctionality));
            }

            // Button events also produce an analytics event on the shared relay; this is the last
            // non-assistant branch of that kind before the VPA types.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    ButtonPacket bmap2Response = (ButtonPacket) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof AudioManagementSourceResponse) {
            BehaviorRelay<SourceInfo> sourceInfoRelay;
            if (connectedBoseDevice != null && (sourceInfoRelay = connectedBoseDevice.getSourceInfoBehaviorRelay()) != null) {
                AudioManagementSourceResponse bmap2Response = (AudioManagementSourceResponse) response;
                // SourceInfo gets the source type, the source identifier and the list of supported
                // sources.
                sourceInfoRelay.accept(new SourceInfo(bmap2Response.sourceType, bmap2Response.sourceIdentifier, bmap2Response.supportedSources));
            }

            return;
        }
        if (response instanceof SupportedAudioControlsResponse) {
            BehaviorRelay<AudioManagementPackets.SupportedAudioControls> supportedAudioControlsRelay;
            if (connectedBoseDevice != null && (supportedAudioControlsRelay = connectedBoseDevice.getSupportedAudioControlsBehaviorRelay()) != null) {
                SupportedAudioControlsResponse bmap2Response = (SupportedAudioControlsResponse) response;
                // The supported audio controls object is forwarded as it is, without being
                // rebuilt.
                supportedAudioControlsRelay.accept(bmap2Response.supportedAudioControls);
            }

            return;
        }
        if (response instanceof AudioManagementVolumeResponse) {
            BehaviorRelay<VolumeLevel> volumeLevelRelay;
            if (connectedBoseDevice != null && (volumeLevelRelay = connectedBoseDevice.getVolumeLevelBehaviorRelay()) != null) {
                AudioManagementVolumeResponse bmap2Response = (AudioManagementVolumeResponse) response;
                // VolumeLevel takes the maximum first and the current level second. This differs
                // from the current-first order of BassLevel and LatencyLevel, so keep the order
                // when editing.
                volumeLevelRelay.accept(new VolumeLevel(bmap2Response.maxVolume, bmap2Response.currentLevel));
            }

            return;
        }
        if (response instanceof AudioManagementLatencyResponse) {
            BehaviorRelay<LatencyLevel> latencyLevelRelay;
            if (connectedBoseDevice != null && (latencyLevelRelay = connectedBoseDevice.getLatencyBehaviorRelay()) != null) {
                AudioManagementLatencyResponse bmap2Response = (AudioManagementLatencyResponse) response;
                // LatencyLevel takes the current latency first, then the minimum and maximum.
                latencyLevelRelay.accept(new LatencyLevel(bmap2Response.currentLatency, bmap2Response.minLatency, bmap2Response.maxLatency));
            }

            return;
        }
        if (response instanceof AudioManagementStatusResponse) {
            BehaviorRelay<AudioStatus> audioStatusRelay;
            if (connectedBoseDevice != null && (audioStatusRelay = connectedBoseDevice.getAudioStatusBehaviorRelay()) != null) {
                AudioManagementStatusResponse bmap2Response = (AudioManagementStatusResponse) response;
                // AudioStatus pairs the status value with the track position.
                audioStatusRelay.accept(new AudioStatus(bmap2Response.audioStatusValue, bmap2Response.trackPosition));
            }

            return;
        }
        if (response instanceof ChirpStatusResponse) {
            BehaviorRelay<ChirpInfo> chirpInfoRelay;
            if (connectedBoseDevice != null && (chirpInfoRelay = connectedBoseDevice.getChirpInfoBehaviorRelay()) != null) {
                ChirpStatusResponse bmap2Response = (ChirpStatusResponse) response;
                // ChirpInfo combines the in-progress flag with the stop reason.
                chirpInfoRelay.accept(new ChirpInfo(bmap2Response.inProgress, bmap2Response.stopReason));
            }

            return;
        }
        if (response instanceof ChirpResultResponse) {
            BehaviorRelay<Integer> chirpDurationRelay;
            if (connectedBoseDevice != null && (chirpDurationRelay = connectedBoseDevice.getChirpDurationBehaviorRelay()) != null) {
                ChirpResultResponse bmap2Response = (ChirpResultResponse) response;
                // The chirp result reaches observers as a plain Integer duration, on a relay
                // separate from the chirp status.
                chirpDurationRelay.accept(bmap2Response.duration);
            }

            return;
        }
        if (response instanceof BmapRoleResultResponse) {
            BehaviorRelay<BmapRole> bmapRoleRelay;
            if (connectedBoseDevice != null && (bmapRoleRelay = connectedBoseDevice.getBmapRoleBehaviorRelay()) != null) {
                BmapRoleResultResponse bmap2Response = (BmapRoleResultResponse) response;
                // The role enum is forwarded directly from the response field.
                bmapRoleRelay.accept(bmap2Response.bmapRole);
            }

            return;
        }
        if (response instanceof PowerStatusResponse) {
            BehaviorRelay<PowerState> powerStateRelay;
            if (connectedBoseDevice != null && (powerStateRelay = connectedBoseDevice.getPowerStateBehaviorRelay()) != null) {
                PowerStatusResponse bmap2Response = (PowerStatusResponse) response;
                // The power state enum is forwarded directly.
                powerStateRelay.accept(bmap2Response.powerState);
            }

            return;
        }
        if (response instanceof ClientInteractionStatusResponse) {
            BehaviorRelay<ClientInteractionState> clientInteractionStateRelay;
            if (connectedBoseDevice != null && (clientInteractionStateRelay = connectedBoseDevice.getClientInteractionStateBehaviorRelay()) != null) {
                ClientInteractionStatusResponse bmap2Response = (ClientInteractionStatusResponse) response;
                // The client interaction state enum is forwarded directly.
                clientInteractionStateRelay.accept(bmap2Response.clientInteractionState);
            }

            return;
        }
        if (response instanceof NotificationByFunctionStatusResponse) {
            BehaviorRelay<NotificationByFunction> notificationByFunctionRelay;
            if (connectedBoseDevice != null && (notificationByFunctionRelay = connectedBoseDevice.getNotificationByFunctionRelay()) != null) {
                NotificationByFunctionStatusResponse bmap2Response = (NotificationByFunctionStatusResponse) response;
                // The per-function notification settings object is forwarded as it is.
                notificationByFunctionRelay.accept(bmap2Response.notificationByFunction);
            }

            return;
        }
        if (response instanceof NotificationByFBlockStatusResponse) {
            BehaviorRelay<FunctionBlocksBitSet> notificationByFBlockRelay;
            if (connectedBoseDevice != null && (notificationByFBlockRelay = connectedBoseDevice.getNotificationByFBlockRelay()) != null) {
                NotificationByFBlockStatusResponse bmap2Response = (NotificationByFBlockStatusResponse) response;
                // The per-block notification settings arrive as a FunctionBlocksBitSet and are
                // forwarded without change.
                notificationByFBlockRelay.accept(bmap2Response.notificationByFBlock);
            }

            return;
        }
        if (response instanceof HearingAssistanceFBlockInfoStatusResponse) {
            BehaviorRelay<Version> hearingAssistanceFunctionBlockInfoRelay;
            if (connectedBoseDevice != null && (hearingAssistanceFunctionBlockInfoRelay = connectedBoseDevice.getHearingAssistanceFunctionBlockInfoRelay()) != null) {
                HearingAssistanceFBlockInfoStatusResponse bmap2Response = (HearingAssistanceFBlockInfoStatusResponse) response;
                // Only the version object from this response reaches the hearing assistance
                // block-info relay.
                hearingAssistanceFunctionBlockInfoRelay.accept(bmap2Response.version);
            }

            return;
        }
        if (response instanceof HearingAssistanceDirectionalityStatusResponse) {
            BehaviorRelay<HearingAssistanceDirectionality> hearingAssistanceDirectionalityRelay;
            if (connectedBoseDevice != null && (hearingAssistanceDirectionalityRelay = connectedBoseDevice.getHearingAssistanceDirectionalityRelay()) != null) {
                HearingAssistanceDirectionalityStatusResponse bmap2Response = (HearingAssistanceDirectionalityStatusResponse) response;
                // From here to the doff auto-off branch, each hearing assistance response forwards
                // one ready-made model field to its own relay, and none of them emits an analytics
                // event.
                hearingAssistanceDirectionalityRelay.accept(bmap2Response.directionality);
            }

            return;
        }
        if (response instanceof HearingAssistanceLimitsStatusResponse) {
            BehaviorRelay<HearingAssistanceLimits> hearingAssistanceLimitsRelay;
            if (connectedBoseDevice != null && (hearingAssistanceLimitsRelay = connectedBoseDevice.getHearingAssistanceLimitsRelay()) != null) {
                HearingAssistanceLimitsStatusResponse bmap2Response = (HearingAssistanceLimitsStatusResponse) response;
                hearingAssistanceLimitsRelay.accept(bmap2Response.limits);
            }

            return;
        }
        if (response instanceof HearingAssistanceMappedSettingsModeStatusResponse) {
            BehaviorRelay<HearingAssistanceOffsets> hearingAssistanceOffsetsRelay;
            if (connectedBoseDevice != null && (hearingAssistanceOffsetsRelay = connectedBoseDevice.getHearingAssistanceOffsetsRelay()) != null) {
                HearingAssistanceMappedSettingsModeStatusResponse bmap2Response = (HearingAssistanceMappedSettingsModeStatusResponse) response;
                // Mapped-settings-mode responses feed the offsets relay, not a relay named after
                // the mode.
                hearingAssistanceOffsetsRelay.accept(bmap2Response.offsets);
            }

            return;
        }
        if (response instanceof HearingAssistanceMappedSettingsOffsetModeStatusResponse) {
            BehaviorRelay<HearingAssistanceLoudness> hearingAssistanceLoudnessRelay;
            if (connectedBoseDevice != null && (hearingAssistanceLoudnessRelay = connectedBoseDevice.getHearingAssistanceLoudnessRelay()) != null) {
                HearingAssistanceMappedSettingsOffsetModeStatusResponse bmap2Response = (HearingAssistanceMappedSettingsOffsetModeStatusResponse) response;
                // Mapped-settings-offset-mode responses feed the loudness relay with their
                // loudness field.
                hearingAssistanceLoudnessRelay.accept(bmap2Response.loudness);
            }

            return;
        }
        if (response instanceof HearingAssistanceMutingStatusResponse) {
            BehaviorRelay<HearingAssistanceMuting> hearingAssistanceMutingRelay;
            if (connectedBoseDevice != null && (hearingAssistanceMutingRelay = connectedBoseDevice.getHearingAssistanceMutingRelay()) != null) {
                HearingAssistanceMutingStatusResponse bmap2Response = (HearingAssistanceMutingStatusResponse) response;
                hearingAssistanceMutingRelay.accept(bmap2Response.muting);
            }

            return;
        }
        if (response instanceof HearingAssistanceGlobalMuteStatusResponse) {
            BehaviorRelay<Boolean> hearingAssistanceGlobalMuteRelay;
            if (connectedBoseDevice != null && (hearingAssistanceGlobalMuteRelay = connectedBoseDevice.getHearingAssistanceGlobalMuteRelay()) != null) {
                HearingAssistanceGlobalMuteStatusResponse bmap2Response = (HearingAssistanceGlobalMuteStatusResponse) response;
                // Global mute is a single boolean, kept separate from the per-setting muting model
                // pushed just above.
                hearingAssistanceGlobalMuteRelay.accept(bmap2Response.muted);
            }

            return;
        }
        if (response instanceof HearingAssistanceBoostEQStatusResponse) {
            BehaviorRelay<HearingAssistanceBoostEq> hearingAssistanceBoostEqRelay;
            if (connectedBoseDevice != null && (hearingAssistanceBoostEqRelay = connectedBoseDevice.getHearingAssistanceBoostEqRelay()) != null) {
                HearingAssistanceBoostEQStatusResponse bmap2Response = (HearingAssistanceBoostEQStatusResponse) response;
                hearingAssistanceBoostEqRelay.accept(bmap2Response.boostEq);
            }

            return;
        }
        if (response instanceof HearingAssistanceAlgorithmControlStatusResponse) {
            BehaviorRelay<HearingAssistanceAlgorithmControl> hearingAssistanceAlgorithmControlRelay;
            if (connectedBoseDevice != null && (hearingAssistanceAlgorithmControlRelay = connectedBoseDevice.getHearingAssistanceAlgorithmControlRelay()) != null) {
                HearingAssistanceAlgorithmControlStatusResponse bmap2Response = (HearingAssistanceAlgorithmControlStatusResponse) response;
                hearingAssistanceAlgorithmControlRelay.accept(bmap2Response.algorithmControl);
            }

            return;
        }
        if (response instanceof HearingAssistanceLiveMetricsStatusResponse) {
            BehaviorRelay<HearingAssistanceLiveMetrics> hearingAssistanceLiveMetricsRelay;
            if (connectedBoseDevice != null && (hearingAssistanceLiveMetricsRelay = connectedBoseDevice.getHearingAssistanceLiveMetricsRelay()) != null) {
                HearingAssistanceLiveMetricsStatusResponse bmap2Response = (HearingAssistanceLiveMetricsStatusResponse) response;
                hearingAssistanceLiveMetricsRelay.accept(bmap2Response.liveMetrics);
            }

            return;
        }
        if (response instanceof HearingAssistanceDoffAutoOffTimeStatusResponse) {
            BehaviorRelay<Integer> hearingAssistanceDoffAutoOffTimeRelay;
            if (connectedBoseDevice != null && (hearingAssistanceDoffAutoOffTimeRelay = connectedBoseDevice.getHearingAssistanceDoffAutoOffTimeRelay()) != null) {
                HearingAssistanceDoffAutoOffTimeStatusResponse bmap2Response = (HearingAssistanceDoffAutoOffTimeStatusResponse) response;
                // The doff auto-off time is forwarded as a plain Integer of minutes.
                hearingAssistanceDoffAutoOffTimeRelay.accept(bmap2Response.minutes);
            }

            return;
        }
        if (response instanceof DataCollectionUidResponse) {
            BehaviorRelay<UidState> uidBehaviorRelay;
            if (connectedBoseDevice != null && (uidBehaviorRelay = connectedBoseDevice.getUidBehaviorRelay()) != null) {
                DataCollectionUidResponse bmap2Response = (DataCollectionUidResponse) response;
                // The UID state comes from the response's getter rather than a public field.
                uidBehaviorRelay.accept(bmap2Response.getUidState());
            }

            return;
        }
        if (response instanceof DataCollectionEnableResponse) {
            BehaviorRelay<DataCollectionEnable> dataCollectionEventBehaviorRelay;
            if (connectedBoseDevice != null && (dataCollectionEventBehaviorRelay = connectedBoseDevice.getDataCollectionEnableEventBehaviorRelay()) != null) {
                DataCollectionEnableResponse bmap2Response = (DataCollectionEnableResponse) response;
                // Only the enabled flag is wrapped in a new DataCollectionEnable object.
                dataCollectionEventBehaviorRelay.accept(new DataCollectionEnable(bmap2Response.enabled));
            }

            return;
        }
        if (response instanceof SupportedVpaResponse) {
            BehaviorRelay<SupportedVoicePersonalAssistantInfo> supportedVpaBehaviorRelay;
            if (connectedBoseDevice != null && (supportedVpaBehaviorRelay = connectedBoseDevice.getSupportedVpaBehaviorRelay()) != null) {
                SupportedVpaResponse bmap2Response = (SupportedVpaResponse) response;
                // The VPA info combines the selected assistant, the connection flag and the
                // supported assistants, in that order.
                supportedVpaBehaviorRelay.accept(new SupportedVoicePersonalAssistantInfo(bmap2Response.selectedVpa, bmap2Response.isConnected, bmap2Response.supportedVpas));
            }

            // VPA responses also push their analytics packet onto the event relay.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    SupportedVpaResponse bmap2Response = (SupportedVpaResponse) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof WakeUpWordPacket) {
            BehaviorRelay<WakeUpWordInfo> wakeUpWordRelay;
            if (connectedBoseDevice != null && (wakeUpWordRelay = connectedBoseDevice.getWakeUpWordBehaviorRelay()) != null) {
                WakeUpWordPacket bmap2Response = (WakeUpWordPacket) response;
                // WakeUpWordInfo takes the selected word, the enabled flag, the read-only flag and
                // the supported words, in that order.
                wakeUpWordRelay.accept(new WakeUpWordInfo(bmap2Response.selectedWakeUpWord, bmap2Response.isWuwEnabled, bmap2Response.isWuwReadOnly, bmap2Response.supportedWakeUpWords));
            }

            // Wake-up word changes are the last type here that also emit an analytics event.
            if (connectedBoseDevice != null) {
                BehaviorRelay<BmapPacket> bmapPacketRelay = connectedBoseDevice.getBmapEventBehaviorRelay();
                if (bmapPacketRelay != null) {
                    WakeUpWordPacket bmap2Response = (WakeUpWordPacket) response;
                    AnalyticsResponse analyticsResponse = bmap2Response.analyticsResponse;
                    Packet analyticsPacket = analyticsResponse.packet;
                    HashMap<String, Object> exportedData = analyticsResponse.exportedData;
                    bmapPacketRelay.accept(encode(analyticsPacket, exportedData));
                }
            }

            return;
        }
        if (response instanceof WifiNetworkStateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiNetworkStateResponse bmap2Response = (WifiNetworkStateResponse) response;
                // Six Wi-Fi response types, this one and the five that follow it, all write the
                // same WifiNetworkState relay. It therefore holds whichever network state arrived
                // most recently from any of them.
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof WifiStateUpdateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiStateUpdateResponse bmap2Response = (WifiStateUpdateResponse) response;
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof AvailableNetworkResponse2) {
            BehaviorRelay<AvailableNetwork> availableNetworkRelay;
            if (connectedBoseDevice != null && (availableNetworkRelay = connectedBoseDevice.getAvailableNetworkBehaviorRelay()) != null) {
                AvailableNetworkResponse2 bmap2Response = (AvailableNetworkResponse2) response;
                // Each available-network response replaces the relay's value, so the relay keeps
                // only the latest network reported, not a list.
                availableNetworkRelay.accept(bmap2Response.availableNetwork);
            }

            return;
        }
        if (response instanceof WifiConnectionStateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiConnectionStateResponse bmap2Response = (WifiConnectionStateResponse) response;
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof WifiCredentialStateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiCredentialStateResponse bmap2Response = (WifiCredentialStateResponse) response;
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof WifiSetupStateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiSetupStateResponse bmap2Response = (WifiSetupStateResponse) response;
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof WifiMonitorStateResponse) {
            BehaviorRelay<WifiNetworkState> wifiNetworkStateRelay;
            if (connectedBoseDevice != null && (wifiNetworkStateRelay = connectedBoseDevice.getWifiNetworkStateBehaviorRelay()) != null) {
                WifiMonitorStateResponse bmap2Response = (WifiMonitorStateResponse) response;
                wifiNetworkStateRelay.accept(bmap2Response.networkState);
            }

            return;
        }
        if (response instanceof AuthenticationCiphersStatusResponse) {
            BehaviorRelay<SupportedCiphers> supportedCiphersRelay;
            if (connectedBoseDevice != null && (supportedCiphersRelay = connectedBoseDevice.getSupportedCiphersBehaviorRelay()) != null) {
                AuthenticationCiphersStatusResponse bmap2Response = (AuthenticationCiphersStatusResponse) response;
                // The supported ciphers object is forwarded as it is.
                supportedCiphersRelay.accept(bmap2Response.supportedCiphers);
            }

            return;
        }
        if (response instanceof AuthenticationActivationStatusResponse) {
            BehaviorRelay<Boolean> activationStatusRelay;
            if (connectedBoseDevice != null && (activationStatusRelay = connectedBoseDevice.getProductActivationStatusRelay()) != null) {
                AuthenticationActivationStatusResponse bmap2Response = (AuthenticationActivationStatusResponse) response;
                // Only the boolean from activationStatus.isActivated() reaches observers, not the
                // status object itself.
                activationStatusRelay.accept(bmap2Response.activationStatus.isActivated());
            }

            return;
        }
        if (response instanceof AllStatusResponse) {
            BehaviorRelay<AuthenticationPackets.SupportedFunctions> supportedFunctionsRelay;
            if (connectedBoseDevice != null && (supportedFunctionsRelay = connectedBoseDevice.getAuthenticationSupportedFunctionsRelay()) != null) {
                AllStatusResponse bmap2Response = (AllStatusResponse) response;
                // The supported functions from the all-status response are forwarded to the
                // authentication relay.
                supportedFunctionsRelay.accept(bmap2Response.supportedFunctions);
            }

            return;
        }
        if (response instanceof CloudActivateStatusResponse) {
            BehaviorRelay<ActivationState> activateCloudRelay;
            if (connectedBoseDevice != null && (activateCloudRelay = connectedBoseDevice.getActivateCloudBehaviorRelay()) != null) {
                CloudActivateStatusResponse bmap2Response = (CloudActivateStatusResponse) response;
                // The cloud activation state enum is forwarded directly.
                activateCloudRelay.accept(bmap2Response.activationState);
            }

            return;
        }
        if (response instanceof CloudSynchronizeResponse) {
            BehaviorRelay<SynchronizedCloudProperties> synchronizeCloudRelay;
            if (connectedBoseDevice != null && (synchronizeCloudRelay = connectedBoseDevice.getSynchronizeCloudBehaviorRelay()) != null) {
                CloudSynchronizeResponse bmap2Response = (CloudSynchronizeResponse) response;
                // The synchronized cloud properties are forwarded as received.
                synchronizeCloudRelay.accept(bmap2Response.syncedProperties);
            }

            return;
        }
        if (response instanceof CloudUpdateStateResponse) {
            BehaviorRelay<CloudUpdateConfig> updateStateCloudRelay;
            if (connectedBoseDevice != null && (updateStateCloudRelay = connectedBoseDevice.getUpdateStateCloudBehaviorRelay()) != null) {
                CloudUpdateStateResponse bmap2Response = (CloudUpdateStateResponse) response;
                // The cloud update configuration object is forwarded as received.
                updateStateCloudRelay.accept(bmap2Response.cloudUpdateConfig);
            }

            return;
        }
        if (response instanceof CloudInstallUpdateResponse) {
            BehaviorRelay<Long> installUpdateCloudRelay;
            if (connectedBoseDevice != null && (installUpdateCloudRelay = connectedBoseDevice.getInstallUpdateCloudBehaviorRelay()) != null) {
                CloudInstallUpdateResponse bmap2Response = (CloudInstallUpdateResponse) response;
                // The install-update relay carries numSeconds as a Long.
                installUpdateCloudRelay.accept(bmap2Response.numSeconds);
            }

            return;
        }
        if (response instanceof CloudUpdateProgressResponse) {
            BehaviorRelay<CloudUpdateProgressStatus> updateProgressCloudRelay;
            if (connectedBoseDevice != null && (updateProgressCloudRelay = connectedBoseDevice.getUpdateProgressCloudBehaviorRelay()) != null) {
                CloudUpdateProgressResponse bmap2Response = (CloudUpdateProgressResponse) response;
                // The cloud update progress status is forwarded as received.
                updateProgressCloudRelay.accept(bmap2Response.cloudUpdateProgress);
            }

            return;
        }
        if (response instanceof AugmentedRealityStatusResponse) {
            BehaviorRelay<ARService> arServiceRelay;
            if (connectedBoseDevice != null && (arServiceRelay = connectedBoseDevice.getArServiceBehaviorRelay()) != null) {
                AugmentedRealityStatusResponse bmap2Response = (AugmentedRealityStatusResponse) response;
                // ARService combines the client status and the streaming status, client first.
                arServiceRelay.accept(new ARService(bmap2Response.clientStatus, bmap2Response.streamingStatus));
            }

            return;
        }

        // Reached only when no type check matched. A matched type with a null device or relay
        // returns earlier and is not logged. The VERBOSE message names the response's simple class
        // name, which makes unhandled types easy to spot.
        BmapLog.get().log(BmapLog.Level.VERBOSE, "updateConnectedDeviceRelayWithResponse() - No relay for " + response.getClass().getSimpleName());
    }
}
