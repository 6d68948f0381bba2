package com.tellalin.bmap.interfaces;

import com.tellalin.bmap.event.external.settings.ActionButtonPressEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.Record;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.audio.AudioStatus;
import com.tellalin.bmap.model.audio.ChannelParameter;
import com.tellalin.bmap.model.audio.LatencyLevel;
import com.tellalin.bmap.model.audio.NowPlayingInfo;
import com.tellalin.bmap.model.audio.SourceInfo;
import com.tellalin.bmap.model.audio.ToneMatchPreset;
import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import com.tellalin.bmap.model.audio.VolumeLevel;
import com.tellalin.bmap.model.augmentedreality.ARService;
import com.tellalin.bmap.model.authentication.ActivationStatus;
import com.tellalin.bmap.model.authentication.CipherPublicKeyConfig;
import com.tellalin.bmap.model.authentication.CloudChallenge;
import com.tellalin.bmap.model.authentication.CondensedChallenge;
import com.tellalin.bmap.model.authentication.ExtendedChallengeInfo;
import com.tellalin.bmap.model.authentication.ProductActivationChallenge;
import com.tellalin.bmap.model.authentication.ProductFastActivationChallenge;
import com.tellalin.bmap.model.authentication.ProductIrkInfo;
import com.tellalin.bmap.model.authentication.SupportedCiphers;
import com.tellalin.bmap.model.cloud.CloudUpdateConfig;
import com.tellalin.bmap.model.cloud.CloudUpdateProgressStatus;
import com.tellalin.bmap.model.cloud.SynchronizedCloudProperties;
import com.tellalin.bmap.model.control.ChirpInfo;
import com.tellalin.bmap.model.datacollection.UidState;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.model.enums.ActivationState;
import com.tellalin.bmap.model.enums.AudioControlValue;
import com.tellalin.bmap.model.enums.BmapRole;
import com.tellalin.bmap.model.enums.ChannelParameterType;
import com.tellalin.bmap.model.enums.ChirpStartValue;
import com.tellalin.bmap.model.enums.CipherType;
import com.tellalin.bmap.model.enums.ClientInteractionEvent;
import com.tellalin.bmap.model.enums.ClientInteractionState;
import com.tellalin.bmap.model.enums.FirmwareRunMode;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.NotificationBitmask;
import com.tellalin.bmap.model.enums.P2PConnectionType;
import com.tellalin.bmap.model.enums.PowerState;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.model.enums.SignalClipStatus;
import com.tellalin.bmap.model.enums.TeamsButtonMode;
import com.tellalin.bmap.model.enums.VoicePersonalAssistant;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.enums.WakeUpWord;
import com.tellalin.bmap.model.enums.WifiNetworkState;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.AuthenticationPackets;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateData;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionalitySettings;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLimits;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLiveMetrics;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import com.tellalin.bmap.model.heartrate.FirmwareVersion;
import com.tellalin.bmap.model.heartrate.HardwareInfo;
import com.tellalin.bmap.model.heartrate.HeartRate;
import com.tellalin.bmap.model.notification.NotificationByFunction;
import com.tellalin.bmap.model.notification.PeriodicNotificationByFunction;
import com.tellalin.bmap.model.productinfo.ProductIdVariant;
import com.tellalin.bmap.model.productinfo.SerialNumber;
import com.tellalin.bmap.model.productinfo.UnifiedCommunicationsConfig;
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
import com.tellalin.bmap.model.status.InEarStatus;
import com.tellalin.bmap.model.status.UnifiedCommunicationsLink;
import com.tellalin.bmap.model.vpa.SupportedVoicePersonalAssistantInfo;
import com.tellalin.bmap.model.vpa.WakeUpWordInfo;
import com.tellalin.bmap.model.wifi.AvailableNetwork;
import com.tellalin.bmap.model.wifi.NetworkConfigInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.device.SettingsOnHeadDetectionResponse;
import rx.Completable;
import rx.Observable;
import app.device.OneRecord;
import app.device.EncryptedNetworkConfig;

import rx.Single;

/**
 * Contract for talking to one connected device. Nearly every call is asynchronous: Single yields
 * one result, Completable only success or failure, and Observable can yield many values. The void
 * methods return nothing, so a caller gets no result or error from them.
 */
public interface BmapInterface {
    /**
     * Fetches the mac address of the connected device.
     *
     * @return a Single that emits the mac address of the connected device
     */
    Single<String> getMacAddress();

    /**
     * Connects a client to a Bose product over SPP.
     *
     * @param deviceMacAddress the mac address of the device being connected to
     * @param productType      the product type of the device that is being connected
     * @param relayId          the relay id
     * @return a Single that emits the connected device mac address as a byte array
     */
    Single<byte[]> connectBoseProductByMacAddress(byte[] deviceMacAddress, ProductType productType,
                                                  byte[] relayId);

    /**
     * Connects a client to a SPP Bluetooth device.
     *
     * @param deviceMacAddress the mac address of the device being connected to
     * @return a Single that emits the connected device mac address as a byte array
     */
    Single<byte[]> connectByMacAddress(byte[] deviceMacAddress);

    /**
     * Disconnects a client from a SPP Bluetooth device.
     *
     * @param deviceMacAddress the mac address of the device being disconnected
     * @return a Single that emits the disconnect info for the device
     */
    Single<DisconnectInfo> disconnectByMacAddress(byte[] deviceMacAddress);

    /**
     * Removes the device with the given mac address.
     *
     * @param deviceMacAddress the mac address of the device being removed
     */
    Single<byte[]> removeDeviceByMacAddress(byte[] deviceMacAddress);

    /**
     * Passes a BMAP packet received over BLE to the library.
     *
     * @param macAddress the mac address of the device the packet came from
     * @param bmapPacket the packet received from the device
     */
    void parseBleBmapPacket(String macAddress, BmapPacket bmapPacket);

    /**
     * Removes any BLE parser registered with
     * the {@link #addBleBmapPacketParser(BmapPacketParser)} method.
     */
    void clearBleBmapParsers();

    /**
     * Register a {@link BmapPacketParser} to be used by the BMAP library
     *
     * @param bleBmapPacketParser the BLE parser to be used by the library
     */
    void addBleBmapPacketParser(BmapPacketParser bleBmapPacketParser);

    /**
     * Removes any SPP parser registered with
     * the {@link #addSppBmapPacketParser(BmapPacketParser)} method.
     */
    void clearSppBmapParsers();

    /**
     * Register a {@link BmapPacketParser} to be used by the BMAP library
     *
     * @param sppBmapPacketParser the SPP parser to be used by the library
     */
    void addSppBmapPacketParser(BmapPacketParser sppBmapPacketParser);

    /**
     * Sends a custom BMAP packet to the connected device.
     *
     * @param bmapPacket the packet to send
     * @return an Observable that emits BMAP packets
     */
    Observable<BmapPacket> sendCustomBmapPacket(BmapPacket bmapPacket);

    /**
     * Resets the state of the SPP connection.
     */
    void resetSppConnectionState();

    /**
     * Requests a challenge message for authentication.
     *
     * @param nonce         the nonce sent with the challenge
     * @param publicKeyHash the hash of the public key used with the challenge
     * @param relayId       the relay id
     * @return a Single that emits the {@link CloudChallenge}
     */
    Single<CloudChallenge> getChallengeMessage(final String nonce, final String publicKeyHash, final Long relayId);

    /**
     * Requests a condensed challenge message.
     *
     * @return a Single that emits the {@link CondensedChallenge}
     */
    Single<CondensedChallenge> getCondensedChallengeMessage();

    /**
     * Generates a challenge message.
     *
     * @return a Single that emits the generated message as a byte array
     */
    Single<byte[]> getGenerateChallengeMessage();

    /**
     * Verifies the signature of a previously generated challenge
     *
     * @param signature byte array of the challenge's signature
     * @param relayId   the relay id
     * @return a Completable that completes when the signature was verified
     */
    Completable getVerifyChallengeMessage(final byte[] signature, final Long relayId);

    /**
     * Performs a factory default on the connected device.
     *
     * @return a Completable that completes when the factory default is completed
     */
    Completable performFactoryDefault();

    /**
     * Gets the status of the augmented reality service.
     *
     * @return a Single that emits the {@link ARService}
     */
    Single<ARService> getARStatus();

    /**
     * Gets all of the items related to the Augmented Reality function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllAR();

    /**
     * Gets the current audio status
     *
     * @return a Single that emits the {@link AudioStatus}
     */
    Single<AudioStatus> getAudioStatus();

    /**
     * Gets the information for the currently active source
     *
     * @return a Single that emits the Source Info
     */
    Single<SourceInfo> getAudioSource();

    /**
     * Gets the audio volume
     *
     * @return a Single that emits the volume level
     */
    Single<VolumeLevel> getAudioVolume();

    /**
     * Sets the volume to the level provided
     *
     * @param newVolumeLevel the new volume level
     * @return a Single that emits the volume level
     */
    Single<VolumeLevel> setAudioVolume(int newVolumeLevel);

    /**
     * Gets all of the items related to the Audio Info function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllAudioInfo();

    /**
     * Gets the supported functions of the Authentication function block of BMAP
     *
     * @return a Single that emits the supported functions
     */
    Single<AuthenticationPackets.SupportedFunctions> getAllAuthentication();

    /**
     * Gets all of the items related to the Authentication function block of BMAP
     * for the given relay
     *
     * @param relayId the relay id of the device
     * @return a Completable that completes when all items were requested
     */
    Completable getAllAuthenticationByRelay(final Long relayId);

    /**
     * Sets the ECDHE public key used for the key exchange.
     *
     * @param publicKeyUrl the first part of the public key data
     * @param publicKeyId  the second part of the public key data
     * @param relayId      the relay id to be used
     * @return a Completable that completes when the key was set
     */
    Completable setEcdhePublicKey(String publicKeyUrl, String publicKeyId,
                                  Long relayId);

    /**
     * Gets all of the items related to the Cloud function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllCloud();

    /**
     * Requests the install of a cloud update
     *
     * @param updateId the id of the update
     * @return a Single that emits the update id
     */
    Single<Long> getCloudInstallUpdate(long updateId);

    /**
     * Gets the cloud update configuration
     *
     * @return the configuration of the cloud update
     */
    Single<CloudUpdateConfig> getCloudUpdateState();

    /**
     * Gets the progress of the cloud update
     *
     * @return the progress status of the cloud update
     */
    Single<CloudUpdateProgressStatus> getCloudUpdateProgressStatus();

    /**
     * Gets the cloud activation state of the headphones
     *
     * @return the activation state of the headphones
     */
    Single<ActivationState> getCloudActivate();

    /**
     * Gets the synchronized cloud properties of the headphones
     *
     * @param synchronizedProperties the properties to synchronize
     * @return the synchronized properties of the headphones
     */
    Single<SynchronizedCloudProperties> getCloudSynchronize(final int synchronizedProperties);

    /**
     * Gets all of the items related to the Control function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllControl();

    /**
     * Gets the supported function blocks
     *
     * @return a Single that emits a FunctionBlocksBitSet of the supported function blocks
     */
    Single<FunctionBlocksBitSet> getAllFunctionBlocks();

    /**
     * Gets all of the items related to the Heart Rate function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllHeartRate();

    /**
     * Gets all of the items related to the Product Info function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllProductInfos();

    /**
     * Gets all of the items related to the Settings function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllSettings();

    /**
     * Gets the current status of the supported Voice Personal Assistants
     *
     * @return a Single that emits the current status of the supported Voice Personal Assistants
     */
    Single<SupportedVoicePersonalAssistantInfo> getSupportedVoicePersonalAssistants();

    /**
     * Set the currently selected Voice Personal Assistant
     *
     * @param voicePersonalAssistant the selected personal assistant
     * @return a Single that emits the current status of the supported Voice Personal Assistants
     */
    Single<SupportedVoicePersonalAssistantInfo> setSelectedVoicePersonalAssistant(
            VoicePersonalAssistant voicePersonalAssistant);

    /**
     * Gets all of the items related to the Voice Personal Assistant Settings function block of BMAP
     *
     * @return a Completable that completes when all items were requested
     */
    Completable getAllVoicePersonalAssistantSettings();

    /**
     * Completes once every Wi-Fi item has been requested, like the other getAll methods; the
     * replies themselves are not carried by this Completable.
     */
    Completable getAllWifi();

    /**
     * get a list of all available wi-fi networks
     *
     * @return an Single emitting a list of all available wifi networks
     */
    Single<List<AvailableNetwork>> getAllAvailableNetworks();

    /**
     * get the network info of a specific wi-fi network
     *
     * @param ssid a network ssid
     * @return a Single emitting the the network info of a specific wi-fi network
     */
    Single<AvailableNetwork> getNetworkSecurityType(final String ssid);

    /**
     * Configure the Network
     *
     * @param networkConfig the network configuration
     * @return an Observable that emits the state of the network
     */
    Observable<WifiNetworkState> configureNetwork(NetworkConfigInfo networkConfig);

    /**
     * Both routing calls exchange raw bytes; nothing here types or checks the contents, so callers
     * must build and read the byte layout themselves.
     */
    Single<byte[]> getRouting();

    Single<byte[]> startRouting(byte[] message);

    /**
     * Unlike the overload below, this returns an Observable, so it may emit several
     * WifiNetworkState values while the setup runs. Callers should keep watching until it ends,
     * not just take the first value.
     */
    Observable<WifiNetworkState> configureEncryptedNetwork(NetworkConfigInfo networkConfig);

    /**
     * This overload takes a pre-built EncryptedNetworkConfig and returns a Single, so only one
     * final WifiNetworkState arrives. Pick the overload by the type of the argument.
     */
    Single<WifiNetworkState> configureEncryptedNetwork(EncryptedNetworkConfig encryptPacket);

    Single<String> getAppAddress();

    /**
     * Returns a Version for the hearing assistance function block. Callers can check it before
     * using the other hearing assistance calls.
     */
    Single<Version> getHearingAssistanceFunctionBlockInfo();

    Single<HearingAssistanceLimits> getHearingAssistanceLimits();

    Single<HearingAssistanceLiveMetrics> getLiveMetrics();

    Single<Boolean> getHearingAssistanceGlobalMute();

    Single<HearingAssistanceBoostEq> getHearingAssistanceBoost();

    Single<HearingAssistanceLoudness> getHearingAssistanceLoudness();

    Single<HearingAssistanceOffsets> getHearingAssistanceOffsets();

    /**
     * The get and set hearing assistance pairs below use the same model types, so a value read
     * here can be changed and passed back to its setAndGet method.
     */
    Single<HearingAssistanceMuting> getMutedEarbuds();

    Single<HearingAssistanceAlgorithmControl> getAlgorithmControlEnabled();

    Single<HearingAssistanceDirectionality> getHearingAssistanceDirectionality();

    /**
     * Returns an Observable, unlike the Single getters around it, so it may emit more than one
     * ButtonConfig.
     */
    Observable<ButtonConfig> getActionButton();

    /**
     * Returns a Single with the ButtonConfig after the change, for one press event and mode at a
     * time.
     */
    Single<ButtonConfig> setActionButton(ActionButtonPressEvent pressEvent, ActionButtonMode buttonMode);

    Completable sendGetAllStatuses();

    Single<Boolean> sendGetAuxCableStatus();

    /**
     * Returns nothing. Any reply comes through another path, and callers cannot chain on this
     * call.
     */
    void getControlFunctionBlockInfo();

    Single<ChirpInfo> getChirpInfo();

    Single<BassLevel> getBassControl();

    Single<RangeControlStatus> getRangeControl();

    Single<CncLevel> getCnc();

    Single<CncPresets> getCncPresets();

    Single<Boolean> getCncPersistence();

    Single<BmapRole> getBmapRole();

    Single<Integer> getChannelCount();

    Single<LatencyLevel> getLatency();

    Single<SerialNumber> getSerialNumber();

    Single<Integer> getPeerId();

    Single<String> getHardwareRevision();

    Single<Boolean> getSetupComplete();

    Single<Calendar> getDateOfManufacture();

    Single<Boolean> getFlipToOff();

    Single<AnrConfig> getAnr();

    /**
     * The int is passed as a command id, while setChannelParameter takes a routing target in the
     * same position. Keep the two apart when calling them.
     */
    Single<ChannelParameter> getChannelParameter(int commandId, ChannelParameterType parameterType);

    Single<HearingAssistanceDirectionalitySettings> getHearingAssistanceAllDirectionalities();

    Single<AlertsConfig> getAlerts();

    Single<P2PConnectionType> getP2PMode();

    /**
     * Sends the given mode and emits the resulting P2PConnectionType in one Single, so the emitted
     * value can be compared with the requested one.
     */
    Single<P2PConnectionType> setGetP2PMode(P2PConnectionType connectionType);

    Single<ToneMatchPreset> getToneMatchPreset(final int presetCode, final int toneMatchPresetId);

    Single<List<PairedDevice>> getPairedDeviceList();

    Single<Boolean> getPairingMode();

    /**
     * Overload of getSerialNumber that picks one product by index. The no-argument form takes no
     * index.
     */
    Single<SerialNumber> getSerialNumber(int productIndex);

    Single<MultipointConfig> getMultiPoint();

    Single<FirmwareVersion> getHeartRateFirmwareVersion();

    Single<HeartRate> getHeartRate();

    Single<ProductName> getProductName();

    Single<HardwareInfo> getHeartRateHardwareInformation();

    Single<Integer> getStandbyTimer();

    Single<SettingsOnHeadDetectionResponse> getOnHeadDetection();

    Single<SidetoneConfig> getSidetone();

    /**
     * Level and persistence are sent together, and the Single emits the SidetoneConfig that
     * results.
     */
    Single<SidetoneConfig> setSidetone(int sidetoneLevel, boolean persistence);

    Single<Integer> getDoffAutoOffTime();

    Single<AudioControlValue> sendAudioControlCommand(
            AudioControlValue audioControlValue);

    /**
     * Takes the function block to ask about. One call covers one block, so several blocks need
     * several calls.
     */
    Single<NotificationByFunction> getNotificationByFunction(BmapPacket.FUNCTION_BLOCK functionBlock);

    Completable resetNotifications();

    Single<PowerState> getPowerState();

    Completable setPowerState(PowerState powerState);

    Single<UnifiedCommunicationsLink> getUnifiedCommunicationsLink();

    Single<AudioManagementPackets.SupportedAudioControls> getSupportedAudioControls();

    /**
     * Each component device comes back as a raw byte array, not a model type.
     */
    Single<List<byte[]>> getComponentDevices();

    Single<UnifiedCommunicationsConfig> getUnifiedCommunicationsConfig();

    Single<NowPlayingInfo> getNowPlayingInfo();

    Single<VoicePromptConfig> getVoicePromptsInfo();

    Single<VoicePromptConfig> setVoicePromptsInfo(boolean enabled, VoicePromptLanguage language);

    Single<WakeUpWordInfo> getWakeUpWord();

    Single<WakeUpWordInfo> setWakeUpWord(WakeUpWord wakeUpWord, boolean enabled);

    Single<Boolean> getConversationMode();

    Single<RangeControlStatus> setTrebleRange(int trebleRange);

    Single<RangeControlStatus> setBassRange(int bassRange);

    Single<ProductActivationChallenge> startGenerateActivationChallenge();

    /**
     * The setAndGet methods send the value and emit what the device then holds. The plain set
     * methods at 626 and 628 return only a Completable, so they give no value back.
     */
    Single<HearingAssistanceBoostEq> setAndGetHearingAssistanceBoost(HearingAssistanceBoostEq hearingAssistanceBoostEq);

    Single<HearingAssistanceLoudness> setAndGetHearingAssistanceLoudness(HearingAssistanceLoudness hearingAssistanceLoudness);

    Single<AnrConfig> setAnr(int activeBandsParameter);

    /**
     * Takes a short, not an int. Larger values must be narrowed by the caller before the call.
     */
    Single<LatencyLevel> setLatency(short channelParameter);

    Single<HearingAssistanceOffsets> setAndGetHearingAssistanceOffsets(HearingAssistanceOffsets hearingAssistanceOffsets);

    Single<HearingAssistanceDirectionality> setAndGetHearingAssistanceDirectionality(HearingAssistanceDirectionality hearingAssistanceDirectionality);

    Single<HearingAssistanceMuting> setAndGetMutedEarbuds(HearingAssistanceMuting hearingAssistanceMuting);

    Single<BmapRole> setBmapRole(BmapRole bmapRole);

    Single<HearingAssistanceAlgorithmControl> setAndGetAlgorithmControlEnabled(HearingAssistanceAlgorithmControl algorithmControl);

    Single<CncPresets> setCncPresets(CncPresets cncPresets);

    Observable<WifiNetworkState> removeNetwork(String ssid);

    Single<Boolean> setCncPersistence(boolean enforceChannelCnc);

    /**
     * The int is named channel, and the flag is named like the one in setCncPersistence. The
     * Single emits the resulting CncLevel.
     */
    Single<CncLevel> setCnc(int channel, boolean enforceChannelCnc);

    Single<Integer> setStandbyTimer(int standbyTimer);

    Single<Boolean> setFlipToOff(boolean isOff);

    /**
     * Periodic counterpart of getNotificationByFunction, again for one function block per call.
     */
    Single<PeriodicNotificationByFunction> getPeriodicNotificationByFunction(BmapPacket.FUNCTION_BLOCK functionBlock);

    Completable startDataCollectionConfirmation(String deviceMode);

    Single<Boolean> getMotionInactivityAutoOff();

    Single<Boolean> setMotionInactivityAutoOff(boolean enabled);

    Completable setHearingAssistanceLoudness(HearingAssistanceLoudness hearingAssistanceLoudness);

    Completable setHearingAssistanceOffsets(HearingAssistanceOffsets hearingAssistanceOffsets);

    Single<ProductName> setProductName(String productName);

    Single<BassLevel> setBassControl(int level);

    Single<Boolean> setSetupComplete(boolean isComplete);

    Single<Boolean> setConversationMode(boolean enforceAdaptiveVolume);

    Single<MultipointConfig> setMultiPoint(boolean isMultiPoint);

    /**
     * Both flags are sent together. The emitted AlertsConfig is the state after the change.
     */
    Single<AlertsConfig> setAlerts(boolean alertsSet, boolean bitmaskSet);

    <T extends Enum> Single<NotificationByFunction> setNotificationByFunction(NotificationBitmask bitmask, BmapPacket.FUNCTION_BLOCK functionBlock, T[] functionBit);

    /**
     * speed is an Integer, so null can be passed. How null is handled is not shown here.
     */
    Completable startClientInteractionEvent(ClientInteractionEvent clientInteractionEvent, Integer speed);

    Completable resetFirmwareUpdate();

    /**
     * Returns Call instead of Single, as getFirmwareVersion does. Callers must use the Call type's
     * own API for these two.
     */
    io.reactivex.Single<String> getGuid();

    Single<UidState> getUid();

    io.reactivex.Single<Version> getFirmwareVersion();

    Single<Integer> startChirp(ChirpStartValue chirpStartValue);

    Single<Boolean> pauseFirmwareTransfer();

    Single<Boolean> resumeFirmwareTransfer();

    /**
     * Takes an int and returns nothing. The deprecated overload at 710 takes no argument.
     */
    void sendGetCurrentFirmwareVersion(int i);

    Single<RangeControlStatus> setMidRange(int midRange);

    Single<Boolean> startFirmwareUpdateProcess(FirmwareUpdateData firmwareUpdateData);

    Single<ClientInteractionState> getClientInteractionState();

    /**
     * Takes both the old and the new preset id, so the caller must know the current id before
     * replacing it.
     */
    Single<ToneMatchPreset> setToneMatchPreset(final int oldPresetId, final int newPresetId, final ToneMatchPresetData presetData);

    Single<FunctionBlocksBitSet> getNotificationByFunctionBlock();

    Single<TeamsButtonMode> getTeamsButtonMode();

    Single<Boolean> setAndGetDataCollection(boolean enable);

    /**
     * Returns the ChannelParameter after setting it, so one call both writes and confirms.
     */
    Single<ChannelParameter> setChannelParameter(int routingTarget, ChannelParameterType channelParameterType, int value);

    Single<Boolean> setAndGetHearingAssistanceGlobalMute(boolean rightEarbud);

    Single<ActivationStatus> setActivation(final String code);

    Single<OneRecord> startAndGetDataCollectionOneRecord();

    Single<Boolean> getDataCollectionState();

    Single<Record> startAndGetDataCollectionRecords();

    /**
     * Returns a Record directly instead of through a Single, so it blocks or works on current
     * state in the caller's thread.
     */
    Record forceDataCollectionGetRecords();

    /**
     * Deprecated, and it returns no result. setAndGetDataCollection reports the new state instead.
     */
    @Deprecated
    void enableDataCollection(boolean isEnabled);

    /**
     * The pause choice is passed as a raw byte, and the Single emits the resulting flag. The
     * deprecated setDataCollectionPause takes the same byte but gives nothing back.
     */
    Single<Boolean> setAndGetDataCollectionPause(byte inputChoiceByte);

    Single<Boolean> getDataCollectionPause();

    Completable startDataCollectionClear();

    Single<TeamsButtonMode> setTeamsButtonMode(TeamsButtonMode newMode);

    /**
     * Emits a list because a product may report several battery levels. The deprecated
     * sendGetBatteryLevel yields only one.
     */
    Single<List<BatteryLevel>> sendGetBatteryInfo();

    /**
     * Deprecated single-level form. Prefer sendGetBatteryInfo.
     */
    @Deprecated
    Single<BatteryLevel> sendGetBatteryLevel();

    Single<InEarStatus> getInEarStatus();

    Completable runFirmwareUpdate(FirmwareRunMode value);

    /**
     * Deprecated form with no argument. The int overload at 660 is the other form.
     */
    @Deprecated
    void sendGetCurrentFirmwareVersion();

    /**
     * Deprecated and gives no result. Use setAndGetDataCollectionPause to learn the outcome.
     */
    @Deprecated
    void setDataCollectionPause(byte b);

    /**
     * Sets the ScannedBoseDevice that later calls target. This is not done inside the connect
     * methods of this interface.
     */
    void setDevice(ScannedBoseDevice scannedBoseDevice);

    Single<Boolean> sendGetChargerConnected();

    Single<Integer> setDoffAutoOffTime(int newDofAutoOffTimeTimeSeconds);

    /**
     * Takes varargs. Calling it with no function blocks passes an empty array, and what follows is
     * not defined here.
     */
    Single<FunctionBlocksBitSet> setNotificationByFunctionBlock(NotificationBitmask bitmask, BmapPacket.FUNCTION_BLOCK... functionBlocks);

    Single<Boolean> getActivationStatus();

    <T extends Enum> Single<PeriodicNotificationByFunction> setPeriodicNotificationByFunction(short msBetween, BmapPacket.FUNCTION_BLOCK functionBlock, T[] functions);

    /**
     * All cloud values are strings and the relay is a boxed Long, so null can be passed for
     * relayId.
     */
    Single<ExtendedChallengeInfo> startExtendedChallenge(String cloudChallenge, String cloudNonce, String cloudTimeStamp, Long relayId);

    Completable setRotatingPublicKey(String rotatingPublicKey, String decodedNonce, String decodedSignature, Long cipherPublicId);

    /**
     * Every credential is passed as a raw byte array. The caller must supply them in this
     * parameter order, since they share a type and the compiler cannot catch swaps.
     */
    Completable startVerifyActivationChallenge(byte[] productActivationChallengeSignature, byte[] oneTimeProductCode, byte[] productIdVariant,
                                               byte[] authenticationKey,
                                               Long cipherPublicId);

    /**
     * Unlike startExtendedChallenge, the relay id here is a String.
     */
    Completable startVerifyFastActivationChallenge(String cloudChallenge, String cloudNonce, String cloudRelayId);

    Single<ProductFastActivationChallenge> startGenerateFastActivationChallenge(Long cipherPublicId);

    Single<SignalClipStatus> getSignalClip(int channelParameter);

    Single<ProductIdVariant> getProductIdVariant();

    /**
     * Ends use of this interface instance. Calls made after it are not covered by this contract.
     */
    void destroy();

    Single<ActivationStatus> getActivation();

    /**
     * The parameter name suggests a parsed string, but the method takes a plain boolean. The
     * Single emits the resulting pairing mode.
     */
    Single<Boolean> togglePairingMode(boolean parseBoolean);

    Single<ArrayList<MusicShareMode>> getSupportedMusicShareModes();

    Single<ProductIrkInfo> getProductIrk();

    Single<CipherPublicKeyConfig> getPublicKeyWithCipher(CipherType cipherType);

    Single<SupportedCiphers> getSupportedCiphers();

    /**
     * Four booleans of the same type in a fixed order. Swapped arguments compile without error.
     */
    Single<SettingsOnHeadDetectionResponse> setOnHeadDetection(boolean onHeadEnabled, boolean onHeadOnEnabled, boolean onHeadOffEnabled,
                                                               boolean onHeadAutoanswer);
}
