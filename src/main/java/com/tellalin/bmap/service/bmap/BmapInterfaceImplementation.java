/*
 * Implements BmapInterface for one connected device, identified by bmapIdentifier: each call
 * builds a request, sends it, and returns an RxJava 1 Single, Completable or Observable that ends
 * with the matching reply or a timeout. There are two request paths. The product-info calls post a
 * SendBmapPacketEvent and hand a fresh PublishSubject to the product-info parser, which pushes the
 * parsed value into it. The other calls send a Packet through sendBmap3Packet and wait on
 * bmap3ResponseStream for a reply of the expected class. Every incoming packet goes through
 * parseBmapPacket, whether it arrives from the event bus or from parseBleBmapPacket; that method
 * feeds the registered parser, the custom-packet subject and then the decoded-response stream,
 * whose handlers, subscribed in the constructor, keep state that several calls read once their
 * reply arrives. The firmware-update calls delegate to a FirmwareUpdateManager, which is created
 * when a firmware-update parser is added over SPP.
 */
package com.tellalin.bmap.service.bmap;

import android.content.Context;
import android.util.Pair;

import com.tellalin.bmap.ble.BleBoseDevice;
import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.BmapPacketReceivedEvent;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.event.bmap_internal.SppDisconnectedEvent;
import com.tellalin.bmap.event.external.bluetooth.spp.DisconnectedEvent;
import com.tellalin.bmap.event.external.productinfo.ProductIdAndVariantChangedEvent;
import com.tellalin.bmap.event.external.settings.ActionButtonPressEvent;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.BmapPacketParser;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.interfaces.functional.Actionable2;
import com.tellalin.bmap.interfaces.functional.Functioned1;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.BmapPacketLogEntry;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.Record;
import com.tellalin.bmap.model.UnsupportedBmapPacket;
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
import com.tellalin.bmap.model.enums.RangeControlIdentifier;
import com.tellalin.bmap.model.enums.SignalClipStatus;
import com.tellalin.bmap.model.enums.TeamsButtonMode;
import com.tellalin.bmap.model.enums.VoicePersonalAssistant;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.enums.WakeUpWord;
import com.tellalin.bmap.model.enums.WifiNetworkState;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.AuthenticationPackets;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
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
import com.tellalin.bmap.model.parsers.FirmwareUpdateBmapPacketParser;
import com.tellalin.bmap.model.parsers.ProductInformationBmapPacketParser;
import com.tellalin.bmap.model.parsers.base.BaseBmapPacketParser;
import com.tellalin.bmap.model.parsers.base.BmapIntermediateRequired;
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
import com.tellalin.bmap.service.firmwareupdate.FirmwareUpdateManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.device.AudioManagementLatencyResponse;
import app.device.NowPlayingResult;
import app.device.AudioManagementSignalClipResponse;
import app.device.AudioManagementSourceResponse;
import app.device.AudioManagementStatusResponse;
import app.device.AudioManagementToneMatchPresetResponse;
import app.device.AudioManagementVolumeResponse;
import app.device.AugmentedRealityGetAllResult;
import app.device.AugmentedRealityStatusResponse;
import app.device.AuthenticationActivationStatusResponse;
import app.device.AuthenticationChallengeResultResponse;
import app.device.AuthenticationCiphersStatusResponse;
import app.device.AuthenticationCondensedChallengeResultResponse;
import app.device.AuthenticationEcdhePublicKeyStatusResponse;
import app.device.AuthenticationExtendedChallengeResultResponse;
import app.device.AuthenticationGenerateActivationChallengeResultResponse;
import app.device.AuthenticationGenerateChallengeResultResponse;
import app.device.FastActivationChallengeResponse;
import app.device.AllStatusResponse;
import app.device.ProductIrkStatusResponse;
import app.device.PublicKeyWithCipherStatusResponse;
import app.device.AuthenticationRotatingPublicKeyStatusResponse;
import app.device.AuthenticationVerifyActivationChallengeResultResponse;
import app.device.AuthenticationVerifyChallengeResponseResultResponse;
import app.device.AuthenticationVerifyFastActivationChallengeResultResponse;
import app.device.CloudActivateStatusResponse;
import app.device.CloudGetAllResultResponse;
import app.device.CloudInstallUpdateResponse;
import app.device.CloudSynchronizeResponse;
import app.device.CloudUpdateProgressResponse;
import app.device.CloudUpdateStateResponse;
import app.device.BmapRoleResultResponse;
import app.device.ChirpResultResponse;
import app.device.ChirpStatusResponse;
import app.device.ClientInteractionStatusResponse;
import app.device.FBlockInfoStatusResponse;
import app.device.FactoryDefaultResultResponse;
import app.device.GetAllResultResponse;
import app.device.PowerResultResponse;
import app.device.PowerStatusResponse;
import app.device.DataCollectionClearResultResponse;
import app.device.DataCollectionConfirmationResultResponse;
import app.device.DataCollectionEnableResponse;
import app.device.NoDataResponse;
import app.device.DataCollectionOneRecordResponse;
import app.device.DataCollectionPauseResponse;
import app.device.DataCollectionRecordsResponse;
import app.device.DataCollectionUidResponse;
import app.device.DeviceManagementAppAddressStatusResponse;
import app.device.DeviceManagementConnectResultResponse;
import app.device.DeviceManagementConnectStatusResponse;
import app.device.DeviceManagementDisconnectResultResponse;
import app.device.DeviceManagementInfoProcessingStatusResultResponse;
import app.device.DeviceManagementPairedDevicesResponse;
import app.device.DeviceManagementP2PModeStatusResponse;
import app.device.DeviceManagementPairingModeStatusResultResponse;
import app.device.DeviceManagementRemoveDeviceResultResponse;
import app.device.DeviceManagementRoutingResultResponse;
import app.device.HearingAssistanceAlgorithmControlStatusResponse;
import app.device.HearingAssistanceBoostEQStatusResponse;
import app.device.HearingAssistanceDirectionalitySettingsStatusResponse;
import app.device.HearingAssistanceDirectionalityStatusResponse;
import app.device.HearingAssistanceDoffAutoOffTimeStatusResponse;
import app.device.HearingAssistanceFBlockInfoStatusResponse;
import app.device.HearingAssistanceGlobalMuteStatusResponse;
import app.device.HearingAssistanceLimitsStatusResponse;
import app.device.HearingAssistanceLiveMetricsStatusResponse;
import app.device.HearingAssistanceMappedSettingsModeStatusResponse;
import app.device.HearingAssistanceMappedSettingsOffsetModeStatusResponse;
import app.device.HearingAssistanceMutingStatusResponse;
import app.device.HeartRateFirmwareVersionStatusResponse;
import app.device.HeartRateEmptyStatusResponse;
import app.device.HeartRateHardwareInfoStatusResponse;
import app.device.HeartRateHeartRateStatusResponse;
import app.device.NotificationByFBlockStatusResponse;
import app.device.NotificationByFunctionStatusResponse;
import app.device.NotificationPeriodicStatusResponse;
import app.device.NotificationResetResultResponse;
import app.device.SettingsActionButtonResponse;
import app.device.SettingsAlertsResponse;
import app.device.SettingsAnrResponse;
import app.device.SettingsBassControlResponse;
import app.device.SettingsCncPersistenceResponse;
import app.device.SettingsCncPresetsResponse;
import app.device.SettingsCncResponse;
import app.device.SettingsConversationModeResponse;
import app.device.SettingsFlipToOffResponse;
import app.device.SettingsGetAllResultResponse;
import app.device.SettingsMotionInactivityAutoOffResponse;
import app.device.SettingsMultipointResponse;
import app.device.SettingsOnHeadDetectionResponse;
import app.device.SettingsProductNameResponse;
import app.device.SettingsRangeControlResponse;
import app.device.SettingsSetupCompleteResponse;
import app.device.SettingsSidetoneResponse;
import app.device.SettingsStandbyTimerResponse;
import app.device.SettingsTeamsButtonModeStatusResponse;
import app.device.SettingsVoicePromptsResponse;
import app.device.StatusAuxCableDetectionResponse;
import app.device.StatusBatteryLevelResponse;
import app.device.ChargerDetectPacket;
import app.device.GetAllResultPacket;
import app.device.InEarPacket;
import app.device.UnifiedCommsLinkResponse;
import app.device.VpaGetAllResultPacket;
import app.device.SupportedVpaResponse;
import app.device.WakeUpWordPacket;
import app.device.AvailableNetworkResponse;
import app.device.WifiStateUpdateResponse;
import app.device.WifiMonitorStateResponse;
import app.device.AllWifiResponse;
import app.device.AvailableNetworkResponse2;
import app.device.WifiCredentialStateResponse;
import app.device.MitigationCrypto;
import app.device.AudioGetAllResult;
import app.device.ChannelCount;
import app.device.ChannelParameter2;
import app.device.AudioControlResult;
import app.device.SupportedAudioControlsResponse;
import app.device.BmapPacketFactory;
import app.device.BmapFunction;
import app.device.FunctionBlock;
import app.device.Packet;
import app.device.BmapResponse;
import app.device.BmapErrorResponse;
import app.device.BmapErrorProvider;
import app.device.AudioResponseHandler;
import app.device.ChallengeResponseHandler;
import app.device.DataCollectionHandler;
import app.device.ConnectionHandler;
import app.device.AvailableNetworkTracker;
import app.device.OneRecord;
import app.device.EncryptedNetworkConfig;
import app.device.GetChannelCount;
import app.device.GetChannelParameter;
import app.device.SetChannelParameter;
import app.device.GetAudioControl;
import app.device.StartAudioControl;
import app.device.StartAudioGetAll;
import app.device.GetLatency;
import app.device.SetLatency;
import app.device.StartNowPlaying;
import app.device.GetSignalClip;
import app.device.GetSource;
import app.device.GetStatus;
import app.device.GetToneMatchPreset;
import app.device.SetToneMatchPreset;
import app.device.GetVolume;
import app.device.SetVolume;
import app.device.StartAugmentedRealityGetAll;
import app.device.GetAugmentedRealityStatus;
import app.device.GetAuthenticationActivation;
import app.device.AuthenticationActivationGroupPacket;
import app.device.AuthenticationCiphersGetPacket;
import app.device.AuthenticationCondensedChallengeStartPacket;
import app.device.AuthenticationGenerateActivationChallengePacket;
import app.device.AuthenticationGenerateChallengePacket;
import app.device.AuthenticationGenerateFastActivationChallengePacket;
import app.device.AuthenticationGetAllPacket;
import app.device.AuthenticationProductIrkGetPacket;
import app.device.AuthenticationPublicKeyWithCipherGetPacket;
import app.device.AuthenticationVerifyActivationChallengePacket;
import app.device.AuthenticationVerifyChallengeResponsePacket;
import app.device.AuthenticationVerifyFastActivationChallengePacket;
import app.device.AuthenticationCloudChallengePacket;
import app.device.AuthenticationSetRotatingPublicKeyPacket;
import app.device.AuthenticationSetEcdhePublicKeyPacket;
import app.device.AuthenticationExtendedChallengePacket;
import app.device.CloudActivatePacket;
import app.device.CloudGetAllPacket;
import app.device.CloudInstallUpdatePacket;
import app.device.CloudSynchronizePacket;
import app.device.CloudUpdateProgressPacket;
import app.device.CloudUpdateStatePacket;
import app.device.ControlBmapRoleGetPacket;
import app.device.ControlBmapRoleStartPacket;
import app.device.ControlChirpGetPacket;
import app.device.ControlChirpStartPacket;
import app.device.ControlClientInteractionGetPacket;
import app.device.ControlClientInteractionStartPacket;
import app.device.ControlFactoryDefaultStartPacket;
import app.device.ControlFblockInfoGetPacket;
import app.device.ControlGetAllPacket;
import app.device.ControlPowerGetPacket;
import app.device.ControlPowerStartPacket;
import app.device.DataCollectionConfirmationPacket;
import app.device.DataCollectionClearPacket;
import app.device.DataCollectionEnableGetPacket;
import app.device.DataCollectionEnableSetGetPacket;
import app.device.DataCollectionEnableSetPacket;
import app.device.DataCollectionOneRecordPacket;
import app.device.DataCollectionPauseGetPacket;
import app.device.DataCollectionPauseSetGetPacket;
import app.device.DataCollectionPauseSetPacket;
import app.device.DataCollectionRecordsPacket;
import app.device.DataCollectionUidGetPacket;
import app.device.DeviceManagementAppAddressGetPacket;
import app.device.DeviceManagementConnectGetPacket;
import app.device.DeviceManagementConnectPacket;
import app.device.DeviceManagementDisconnectPacket;
import app.device.DeviceManagementInfoGetPacket;
import app.device.DeviceManagementListDevicesGetPacket;
import app.device.DeviceManagementP2pModeGetPacket;
import app.device.DeviceManagementP2pModeSetPacket;
import app.device.DeviceManagementPairingModeGetPacket;
import app.device.DeviceManagementPairingModeSetPacket;
import app.device.DeviceManagementRemoveDevicePacket;
import app.device.DeviceManagementRoutingGetPacket;
import app.device.DeviceManagementRoutingStartPacket;
import app.device.GetAuxCableDetection;
import app.device.GetBatteryLevel;
import app.device.GetChargerDetect;
import app.device.GetAllStatus;
import app.device.GetInEar;
import app.device.GetUnifiedCommunicationsLink;
import app.device.GetAllVpa;
import app.device.GetSupportedVpas;
import app.device.SetVoicePersonalAssistant;
import app.device.GetWakeUpWord;
import app.device.SetWakeUpWord;
import app.device.GetAvailableWifiNetworks;
import app.device.SetNetworkConfigPacket;
import app.device.SetEncryptedWifiConfig;
import app.device.GetAllWifi;
import app.device.GetWifiSecurityType;
import app.device.RemoveWifiNetwork;
import app.device.GetAllSettings;
import app.device.GetProductName;
import app.device.SetProductName;
import app.device.GetVoicePrompts;
import app.device.SetVoicePrompts;
import app.device.GetStandbyTimer;
import app.device.SetStandbyTimer;
import app.device.GetCnc;
import app.device.SetCnc;
import app.device.GetSettingsAnrPacket;
import app.device.SetGetSettingsAnrPacket;
import app.device.GetRangeControl;
import app.device.SetRangeControlIndex;
import app.device.SetRangeControlIdentifier;
import app.device.GetSettingsAlertsPacket;
import app.device.SetGetSettingsAlertsPacket;
import app.device.GetSettingsButtonsPacket;
import app.device.SetGetSettingsButtonsPacket;
import app.device.GetMultipoint;
import app.device.SetMultipoint;
import app.device.GetSidetone;
import app.device.SetSidetone;
import app.device.SetTeamsButtonMode;
import app.device.GetTeamsButtonMode;
import app.device.GetSetupComplete;
import app.device.SetSetupComplete;
import app.device.GetCncPersistence;
import app.device.SetCncPersistence;
import app.device.GetCncPresets;
import app.device.SetCncPresets;
import app.device.GetConversationMode;
import app.device.SetConversationMode;
import app.device.GetOnHeadDetection;
import app.device.SetOnHeadDetection;
import app.device.GetMotionInactivityAutoOff;
import app.device.SetMotionInactivityAutoOff;
import app.device.GetFlipToOff;
import app.device.SetFlipToOff;
import app.device.StartNotificationResetPacket;
import app.device.GetNotificationByFblockPacket;
import app.device.SetGetNotificationByFblockPacket;
import app.device.GetNotificationByFunctionPacket;
import app.device.SetGetNotificationByFunctionPacket;
import app.device.GetNotificationPeriodicPacket;
import app.device.SetGetNotificationPeriodicPacket;
import app.device.StartHeartRateGetAllPacket;
import app.device.GetHeartRateHeartRatePacket;
import app.device.GetHeartRateFirmwareVersionPacket;
import app.device.GetHeartRateHardwareInfoPacket;
import app.device.HearingAssistanceFBlockInfoGetPacket;
import app.device.HearingAssistanceDirectionalitySetPacket;
import app.device.HearingAssistanceDirectionalityGetPacket;
import app.device.HearingAssistanceDirectionalitySettingsGetPacket;
import app.device.HearingAssistanceLimitsGetPacket;
import app.device.HearingAssistanceOffsetsGetPacket;
import app.device.HearingAssistanceOffsetsSetGetPacket;
import app.device.SetHearingAssistanceLoudnessPacket;
import app.device.HearingAssistanceLoudnessGetPacket;
import app.device.HearingAssistanceLoudnessSetGetPacket;
import app.device.HearingAssistanceLoudnessSetPacket;
import app.device.SetGetHearingAssistanceMutingPacket;
import app.device.GetHearingAssistanceMutingPacket;
import app.device.HearingAssistanceGlobalMuteGetPacket;
import app.device.HearingAssistanceGlobalMuteSetGetPacket;
import app.device.HearingAssistanceBoostEqGetPacket;
import app.device.HearingAssistanceBoostEqSetGetPacket;
import app.device.HearingAssistanceAlgorithmControlGetPacket;
import app.device.HearingAssistanceAlgorithmControlSetGetPacket;
import app.device.HearingAssistanceLiveMetricsGetPacket;
import app.device.HearingAssistanceDoffAutoOffTimeGetPacket;
import app.device.HearingAssistanceDoffAutoOffTimeSetPacket;
import app.device.PacketParser;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import org.greenrobot.eventbus.ThreadMode;

import rx.Single;

/**
 * One instance serves one bmapIdentifier. All ConnectionsManager lookups, event posts and handlers
 * are keyed by that identifier, while primeParser is static and shared by every instance.
 */
@SuppressWarnings("unchecked")
public class BmapInterfaceImplementation implements BmapInterface {

    /**
     * Shared logger; every message here is tagged with TAG.
     */
    private static final BmapLog bmapLog = BmapLog.get();
    /**
     * Poster for the internal event bus, fetched once for the class with INTERNAL_EVENT_BUS_KEY.
     * The key is read here before the line that declares it. This works because a static final
     * String set from a literal is a compile-time constant and is inlined, so it is never read as
     * null.
     */
    private static final EventBusManager.EventPoster eventBusPoster = EventBusManager.getInstance().getPoster(BmapInterfaceImplementation.INTERNAL_EVENT_BUS_KEY);
    /**
     * Key used only to fetch eventBusPoster; its content carries no meaning the code relies on.
     */
    private static final String INTERNAL_EVENT_BUS_KEY = "72D73C65-F408-4F50-B59B-E69324055335:E5B2F8AA-9489-4C8D-B673-9D9DB4964C29:222ABA0B-BA96-46B0-8626-46200DC60514";
    /**
     * Holds the subscriptions this instance owns: the handler chain on the response stream and the
     * getInfo and startRouting calls made for the connection handler. destroy unsubscribes all of
     * them, and a CompositeSubscription unsubscribes at once anything added after that.
     */
    private final CompositeSubscription compositeSubscriptions = new CompositeSubscription();
    /**
     * Hot stream of decoded responses that parseBmapPacket pushes into. Only subscribers present
     * at the moment of onNext receive a response, which is why commands subscribe before they
     * send. Subscribers get each item in subscription order, so the handler chain subscribed in
     * the constructor sees a response before any command does.
     */
    private final PublishSubject<BmapResponse> bmap3ResponseStream = PublishSubject.create();
    /**
     * The last error reply that failed a command. The device answers in order and pending commands
     * see replies in the order they were sent, so the first one of the error's function takes it.
     */
    private BmapErrorResponse claimedError;
    /**
     * Wait in milliseconds added after a setCnc reply before its result is emitted.
     */
    private static final int SET_CNC_DELAY_MS = 100;

    /**
     * Log tag used by every bmapLog call in the class.
     */
    private static final String TAG = "BmapInterfaceImplementation";

    /**
     * Initial capacity of the parser maps.
     */
    private static final int NUM_KNOWN_SPEC_FUNCTION_BLOCKS = 15;

    /**
     * Lets parsers that implement BmapIntermediateRequired reach back into this instance, the
     * internal poster, the context and the identifier. addIntermediateIfNeeded hands it to a
     * parser each time the parser is looked up or used.
     */
    private final BmapIntermediateRequired.BridgedUsage bmapIntermediateBridge = new BmapIntermediateRequired.BridgedUsage() {
        @Override
        public BmapInterface getBmapInterface() {
            // Returns the enclosing instance, so a parser can issue further requests through it.
            return BmapInterfaceImplementation.this;
        }

        @Override
        public EventBusManager.EventPoster getEventPoster() {
            return eventBusPoster;
        }

        @Override
        public Context getContext() {
            // Read on every call, so it reflects the context field at that moment.
            return BmapInterfaceImplementation.this.context;
        }

        @Override
        public String getBmapIdentifier() {
            return BmapInterfaceImplementation.this.bmapIdentifier;
        }
    };

    /**
     * Android context given at construction; exposed to parsers through the bridge.
     */
    private Context context;
    /**
     * Key for ConnectionsManager lookups, event-bus posts and the per-identifier handlers;
     * package-private so code in the same package can read it.
     */
    final String bmapIdentifier;
    /**
     * Class of the first parser ever added in the process, SPP or BLE. Only its package is used:
     * later parsers from any other package are refused by both add methods, in every instance.
     */
    private static Class<? extends BmapPacketParser> primeParser;
    /**
     * Parsers for packets that arrive over SPP, at most one per function block; parseBmapPacket
     * uses this map when no MAC address is given.
     */
    private final Map<BmapPacket.FUNCTION_BLOCK, BmapPacketParser> sppParserMap = new HashMap<>(NUM_KNOWN_SPEC_FUNCTION_BLOCKS);
    /**
     * Parsers for packets that arrive over BLE, used when parseBleBmapPacket passes a MAC address,
     * or by getParserFromFunctionBlock when only BLE is connected.
     */
    private final Map<BmapPacket.FUNCTION_BLOCK, BmapPacketParser> bleParserMap = new HashMap<>(NUM_KNOWN_SPEC_FUNCTION_BLOCKS);
    /**
     * Device last passed to setDevice; may be null.
     */
    private ScannedBoseDevice scannedBoseDevice;
    /**
     * Null until a FirmwareUpdateBmapPacketParser is added over SPP. The firmware start, pause,
     * resume, reset and run calls dereference it when subscribed.
     */
    private FirmwareUpdateManager firmwareUpdateManager;
    /**
     * Product-info functions whose replies are accepted from a port other than 0; filled by
     * setupWhiteList.
     */
    private ArrayList<ProductInfoPackets.FUNCTIONS> productInfoPortWhitelist;
    /**
     * Subject of the latest sendCustomBmapPacket subscription. Each such subscription replaces it,
     * and parseBmapPacket pushes every parsed packet into it, not only replies to the custom
     * packet.
     */
    private PublishSubject<BmapPacket> customPacketsPublishSubject;
    /**
     * Cancelled and cleared by getAllFunctionBlocks before it sends its request.
     */
    private Subscription bmapVersionTimerSub;
    private final EventBus eventBus;
    /**
     * Hands the bridge to a parser only if that parser implements BmapIntermediateRequired; other
     * parsers are left untouched.
     */
    private final Actionable2<BaseBmapPacketParser, BmapIntermediateRequired.BridgedUsage> addIntermediateIfNeeded = (parser, bridgedUsage) -> {
        if(parser instanceof BmapIntermediateRequired) {
            ((BmapIntermediateRequired) parser).setInterimBmapInterface(bridgedUsage);
        }
    };
    /**
     * These five handlers are built with the same identifier and see every decoded response
     * through the chain subscribed in the constructor. Calls such as disconnectByMacAddress or
     * startExtendedChallenge read the state the handlers keep once the reply has arrived.
     */
    private final DataCollectionHandler dataCollectionManager;
    private final ChallengeResponseHandler authenticationManager;
    private final AudioResponseHandler audioManagementManager;
    private final AvailableNetworkTracker wifiManager;
    private final ConnectionHandler deviceManagementManager;

    /**
     * Registers with the event bus first, so packet and disconnect events start arriving, then
     * fills the port whitelist and adds the SPP product-info parser. It then builds the handlers
     * and, last, subscribes them to the response stream.
     */
    public BmapInterfaceImplementation(final Context context, final EventBus eventBus, final String bmapIdentifier) {
        this.context = context;
        this.bmapIdentifier = bmapIdentifier;
        this.eventBus = eventBus;
        this.eventBus.register(this);

        // Must run before packets are parsed, because parseBmapPacket reads the whitelist for
        // every reply from a non-zero port.
        setupWhiteList();
        // If no parser has been added in this process yet, this parser's class also fixes
        // primeParser's package for all instances.
        final ProductInformationBmapPacketParser productParser = ProductInformationBmapPacketParser.createSppInstance(bmapIdentifier, ProductInfoPackets.FACTORY);
        addSppBmapPacketParser(productParser);

        this.dataCollectionManager = new DataCollectionHandler(bmapIdentifier);
        this.authenticationManager = new ChallengeResponseHandler(bmapIdentifier);
        this.audioManagementManager = new AudioResponseHandler(bmapIdentifier);
        this.wifiManager = new AvailableNetworkTracker(bmapIdentifier);
        // Gives the connection handler two callbacks that take a MAC address: one asks for that
        // paired device's info, the other starts routing to it. Both subscribe immediately, drop
        // their values and log errors. Their effect comes through the response stream, where this
        // handler records the results, and their subscriptions sit in compositeSubscriptions so
        // destroy cancels them.
        this.deviceManagementManager = new ConnectionHandler(
                bmapIdentifier,
                macAddress -> compositeSubscriptions.add(getInfo(macAddress).subscribe(pairedDevice -> { }, e -> bmapLog.tag(TAG).log(BmapLog.Level.ERROR, e))),
                macAddress -> compositeSubscriptions.add(BmapInterfaceImplementation.this.startRouting(macAddress).subscribe(address -> { }, e -> bmapLog.tag(TAG).log(BmapLog.Level.ERROR, e)))
        );

        // For each response the handlers run in the order listed, on the thread that called
        // onNext. Because this is the first subscriber, handler state is updated before any
        // command's map or toSingle reads it. For example, startAndGetDataCollectionRecords
        // returns dataCollectionManager.currentRecord after the handler has seen the same reply.
        compositeSubscriptions.add(
                bmap3ResponseStream
                        .doOnNext(response -> bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "responseStream - response: " + response.toString()))
                        .doOnNext((Action1<BmapResponse>) this.dataCollectionManager::handleResponse)
                        .doOnNext(this.authenticationManager::handleResponse)
                        .doOnNext((Action1<BmapResponse>) this.audioManagementManager::handleResponse)
                        .doOnNext(this.wifiManager::onResponse)
                        .doOnNext((Action1<BmapResponse>) this.deviceManagementManager::handleResponse)
                        .doOnError(e -> {
                            // Handlers must not throw: an error from any of them is logged here
                            // and ends this subscription, after which later responses reach no
                            // handler.
                            bmapLog.tag(TAG).log(BmapLog.Level.ERROR, "responseStream - error: " + e.getMessage());
							bmapLog.tag(TAG).log(BmapLog.Level.ERROR, e);
                        })
                        .subscribe()
        );
    }

    /**
     * Only serial-number and firmware-version replies pass the port check from a secondary port.
     * For example, a serial-number reply from port 1 is parsed, while a hardware-revision reply
     * from port 1 is dropped.
     */
    private void setupWhiteList() {
        productInfoPortWhitelist = new ArrayList<>();
        productInfoPortWhitelist.add(ProductInfoPackets.FUNCTIONS.SERIAL_NUMBER);
        productInfoPortWhitelist.add(ProductInfoPackets.FUNCTIONS.FIRMWARE_VERSION);
    }

    /**
     * A parser is accepted only if its package matches primeParser's and no SPP parser is
     * registered yet for its function block. Anything else is ignored without notice, so the first
     * parser for a block wins. Adding the firmware-update parser here is what creates
     * firmwareUpdateManager.
     */
    @Override
    public void addSppBmapPacketParser(final BmapPacketParser parser) {
        if (primeParser == null) {
            primeParser = parser.getClass();
        }
        final boolean functionBlockAlreadyAdded = sppParserMap.containsKey(parser.getFunctionBlock());
        if (parser.getClass().getPackage().getName().equals(primeParser.getPackage().getName()) && !functionBlockAlreadyAdded) {
            sppParserMap.put(parser.getFunctionBlock(), parser);
            // Only the SPP path creates the manager; it is rebuilt if a firmware parser is added
            // again after clearSppBmapParsers.
            if (parser instanceof FirmwareUpdateBmapPacketParser) {
                firmwareUpdateManager = new FirmwareUpdateManager(
                        bmapIdentifier,
                        (FirmwareUpdateBmapPacketParser) parser,
                        eventBusPoster,
                        AndroidSchedulers.mainThread()
                );
            }
        }
    }

    /**
     * Same acceptance rules as the SPP method, against the BLE map; no firmware manager is created
     * on this path.
     */
    @Override
    public void addBleBmapPacketParser(final BmapPacketParser parser) {
        if (primeParser == null) {
            primeParser = parser.getClass();
        }

        final boolean functionBlockAlreadyAdded = bleParserMap.containsKey(parser.getFunctionBlock());
        if (parser.getClass().getPackage().getName().equals(primeParser.getPackage().getName()) && !functionBlockAlreadyAdded) {
            bleParserMap.put(parser.getFunctionBlock(), parser);
        }
    }

    /**
     * Keeps the product-info parser across a clear, because the product-info calls and
     * onSppDisconnectedEvent look it up in this map. Every other SPP parser has to be added again.
     */
    @Override
    public void clearSppBmapParsers() {
        final BmapPacketParser productInfoParser = sppParserMap.get(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO);
        sppParserMap.clear();
        sppParserMap.put(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO, productInfoParser);
    }

    /**
     * Removes every BLE parser, including product info. While only BLE is connected,
     * getParserFromFunctionBlock then throws IllegalArgumentException until parsers are added
     * again.
     */
    @Override
    public void clearBleBmapParsers() {
        bleParserMap.clear();
    }

    /**
     * Stops event delivery and tells the firmware manager the link is gone, then cancels the owned
     * subscriptions, including the handler chain. Responses pushed afterwards update no handler
     * state. Requests that callers have already subscribed are not owned here and still end by
     * reply or timeout.
     */
    @Override
    public void destroy() {
        eventBus.unregister(this);
        if (firmwareUpdateManager != null) {
            firmwareUpdateManager.onDisconnected();
        }
        compositeSubscriptions.unsubscribe();
    }

    /**
     * Stores the device as given, null included, and logs which case occurred.
     */
    @Override
    public void setDevice(ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
        if (scannedBoseDevice != null) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Set BmapConnectionManager scanned device" + scannedBoseDevice.toString());
        } else {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Set BmapConnectionManager device to null");
        }
    }

    /**
     * Returns the device stored by setDevice, or null, and logs which case applies.
     */
    public ScannedBoseDevice getScannedBoseDevice() {
        if (scannedBoseDevice != null) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Getting BmapConnectionManager scanned device: " + scannedBoseDevice.toString());
        } else {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Attempting to get null device from BmapConnectionManager");
        }
        return scannedBoseDevice;
    }

    /**
     * Cancels and clears any version-timer subscription, then asks the product-info parser for the
     * set of function blocks. The method reference evaluates getProductParser() at call time, so a
     * missing parser throws IllegalArgumentException to the caller here, not as an error of the
     * Single.
     */
    @Override
    public Single<FunctionBlocksBitSet> getAllFunctionBlocks() {
        if (bmapVersionTimerSub != null) {
            bmapVersionTimerSub.unsubscribe();
            bmapVersionTimerSub = null;
        }

        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getAllFunctionBlocksGetPacket(),
                getProductParser()::setGetAllFBlocksSubject
        );
    }

    @Override
    public Completable getAllProductInfos() {
        // Completes only when the parser completes the subject it was given; values pushed into
        // that subject are ignored. It fails with a TimeoutException if that does not happen
        // within 4000 ms.
        return getEventPostCompletable(
                PublishSubject.create(),
                ProductInfoPackets.getAllFunctionsPacket(),
                getProductParser()::setGetAllSubject
        );
    }

    /**
     * Ends with the first value the parser pushes into the subject, or with a TimeoutException
     * naming the packet after 4000 ms.
     */
    @Override
    public Single<ProductIdVariant> getProductIdVariant() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getProductIdVariantPacket(),
                getProductParser()::setProductIdVariantPublishSubject
        );
    }

    /**
     * Requests the version of port 0 and converts the RxJava 1 Single into an RxJava 2 Single for
     * callers on that API.
     */
    @Override
    public io.reactivex.Single<Version> getFirmwareVersion() {
        return RxJavaInterop.toV2Single(
                getEventPostSingle(
                        PublishSubject.create(),
                        ProductInfoPackets.getFirmwareVersionPacket(0),
                        getProductParser()::setFirmwareVersionPublishSubject
                )
        );
    }

    /**
     * Sends the request for port 0 without waiting for anything.
     */
    @Override
    public void sendGetCurrentFirmwareVersion() {
        sendGetCurrentFirmwareVersion(0);
    }

    /**
     * Fire and forget: no subject is handed to the parser, so the reply only reaches the parser. A
     * non-zero port works because firmware-version replies are whitelisted for the port check.
     */
    @Override
    public void sendGetCurrentFirmwareVersion(final int port) {
        postEvent(new SendBmapPacketEvent(ProductInfoPackets.getFirmwareVersionPacket(port)));
    }

    /**
     * Requests port 0 implicitly through the packet factory's no-port overload.
     */
    @Override
    public Single<SerialNumber> getSerialNumber() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getSerialNumberPacket(),
                getProductParser()::setSerialNumberPublishSubject
        );
    }

    /**
     * Replies from a non-zero port reach the parser because serial-number replies are whitelisted
     * in parseBmapPacket's port check.
     */
    @Override
    public Single<SerialNumber> getSerialNumber(final int port) {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getSerialNumberPacket(port),
                getProductParser()::setSerialNumberPublishSubject
        );
    }

    /**
     * Like the other product-info getters, each call makes its own subject and hands it to the
     * parser only on subscription, just before the request is sent.
     */
    @Override
    public Single<String> getHardwareRevision() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getHardwareRevPacket(),
                getProductParser()::setHardwareRevisionPublishSubject
        );
    }

    /**
     * The parser turns the reply into a Calendar; the 4000 ms timeout applies.
     */
    @Override
    public Single<Calendar> getDateOfManufacture() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getDateOfManufacturePacket(),
                getProductParser()::setDateOfManufacturePublishSubject
        );
    }

    /**
     * Each list element is one raw byte array as built by the parser; nothing here decodes them.
     */
    @Override
    public Single<List<byte[]>> getComponentDevices() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getComponentDevicesPacket(),
                getProductParser()::setComponentDevicesPublishSubject
        );
    }

    /**
     * Same RxJava 1 to RxJava 2 conversion as getFirmwareVersion.
     */
    @Override
    public io.reactivex.Single<String> getGuid() {
        return RxJavaInterop.toV2Single(
                getEventPostSingle(
                        PublishSubject.create(),
                        ProductInfoPackets.getGuidPacket(),
                        getProductParser()::setGuidPublishSubject
                )
        );
    }

    /**
     * The address string comes from the parser as it formats it; no change is made here.
     */
    @Override
    public Single<String> getMacAddress() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getMacAddressPacket(),
                getProductParser()::setMacAddressPublishSubject
        );
    }

    /**
     * Returns the parser's config object unchanged.
     */
    @Override
    public Single<UnifiedCommunicationsConfig> getUnifiedCommunicationsConfig() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getUnifiedCommunicationsConfigPacket(),
                getProductParser()::setUnifiedCommunicationsConfigPublishSubject
        );
    }

    /**
     * The peer id arrives as the Integer pushed by the parser.
     */
    @Override
    public Single<Integer> getPeerId() {
        return getEventPostSingle(
                PublishSubject.create(),
                ProductInfoPackets.getPeerIdPacket(),
                getProductParser()::setPeerIdPublishSubject
        );
    }

    /**
     * This completes when a SettingsGetAllResultResponse arrives on the response stream within the
     * default 4000 ms. The individual settings it brings are handled elsewhere, not returned here.
     */
    @Override
    public Completable getAllSettings() {
        return sendCommandForCompletion(
                new GetAllSettings(),
                SettingsGetAllResultResponse.class,
                null
        );
    }

    /**
     * Takes the first SettingsProductNameResponse for which answers(request) holds, within 4000
     * ms, and copies its name and isDefault flag.
     */
    @Override
    public Single<ProductName> getProductName() {
        return sendCommandForResponse(
                new GetProductName(),
                SettingsProductNameResponse.class,
                null
        ).map(response ->
                new ProductName(
                        response.productName,
                        response.isDefault
                )
        );
    }

    /**
     * The device replies with the resulting state, so the name returned is the one the device
     * reports, which need not equal the argument.
     */
    @Override
    public Single<ProductName> setProductName(final String productName) {
        return sendCommandForResponse(
                new SetProductName(productName),
                SettingsProductNameResponse.class,
                null
        ).map(response ->
                new ProductName(
                        response.productName,
                        response.isDefault
                )
        );
    }

    /**
     * Copies the reply's enabled flag, current language, supported languages and the isDefault and
     * isTogglable flags into one config.
     */
    @Override
    public Single<VoicePromptConfig> getVoicePromptsInfo() {
        return sendCommandForResponse(
                new GetVoicePrompts(),
                SettingsVoicePromptsResponse.class,
                null
        ).map(response ->
                new VoicePromptConfig(
                        response.isEnabled,
                        response.language,
                        response.supportedLanguages,
                        response.isDefault,
                        response.isTogglable
                )
        );
    }

    /**
     * Sends both the flag and the language in one request; the config returned is built from the
     * reply, not from the arguments.
     */
    @Override
    public Single<VoicePromptConfig> setVoicePromptsInfo(final boolean isEnabled, final VoicePromptLanguage voicePromptLanguage) {
        return sendCommandForResponse(
                new SetVoicePrompts(isEnabled, voicePromptLanguage),
                SettingsVoicePromptsResponse.class,
                null
        ).map(response ->
                new VoicePromptConfig(
                        response.isEnabled,
                        response.language,
                        response.supportedLanguages,
                        response.isDefault,
                        response.isTogglable
                )
        );
    }

    /**
     * Maps the reply to its minutes value.
     */
    @Override
    public Single<Integer> getStandbyTimer() {
        return sendCommandForResponse(
                new GetStandbyTimer(),
                SettingsStandbyTimerResponse.class,
                null
        ).map(SettingsStandbyTimerResponse::getMinutes);
    }

    /**
     * The minutes returned are read back from the reply.
     */
    @Override
    public Single<Integer> setStandbyTimer(final int minutes) {
        return sendCommandForResponse(
                new SetStandbyTimer(minutes),
                SettingsStandbyTimerResponse.class,
                null
        ).map(SettingsStandbyTimerResponse::getMinutes);
    }

    /**
     * Copies step, step count, enabled flag and userEnableDisable from the reply.
     */
    @Override
    public Single<CncLevel> getCnc() {
        return sendCommandForResponse(
                new GetCnc(),
                SettingsCncResponse.class,
                null
        ).map(response ->
                new CncLevel(
                        response.currentStep,
                        response.numSteps,
                        response.isEnabled,
                        response.userEnableDisable
                )
        );
    }

    /**
     * The CncLevel is emitted on a computation-scheduler thread about SET_CNC_DELAY_MS (100 ms)
     * after the matching reply arrives. The 4000 ms timeout covers only the wait for the reply,
     * not the added delay.
     */
    @Override
    public Single<CncLevel> setCnc(int cncLevel, boolean isEnabled) {
        final Single<SettingsCncResponse> single = sendCommandForResponse(
                new SetCnc(cncLevel, isEnabled),
                SettingsCncResponse.class,
                null
        );
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        final Scheduler scheduler = Schedulers.computation();
        final Single<SettingsCncResponse> delayed = single.delay(SET_CNC_DELAY_MS, unit, scheduler);
        return delayed
                .map(response ->
                new CncLevel(
                        response.currentStep,
                        response.numSteps,
                        response.isEnabled,
                        response.userEnableDisable
                )
        );
    }

    /**
     * Copies the current level and the supported levels from the reply.
     */
    @Override
    public Single<AnrConfig> getAnr() {
        return sendCommandForResponse(
                new GetSettingsAnrPacket(),
                SettingsAnrResponse.class,
                null
        ).map(response ->
                new AnrConfig(
                        response.level,
                        response.supportedLevels
                )
        );
    }

    /**
     * The mode goes to the device as is; the returned config is read from the reply.
     */
    @Override
    public Single<AnrConfig> setAnr(int mode) {
        return sendCommandForResponse(
                new SetGetSettingsAnrPacket(mode),
                SettingsAnrResponse.class,
                null
        ).map(response ->
                new AnrConfig(
                        response.level,
                        response.supportedLevels
                )
        );
    }

    /**
     * Sends the same GetRangeControl request as getRangeControl. Which result comes back depends
     * on the expected class: here the first SettingsBassControlResponse that answers the request
     * is taken.
     */
    @Override
    public Single<BassLevel> getBassControl() {
        return sendCommandForResponse(
                new GetRangeControl(),
                SettingsBassControlResponse.class,
                null
        ).map(response ->
                new BassLevel(
                        response.currentLevel,
                        response.minLevel,
                        response.maxLevel
                )
        );
    }

    /**
     * Sets by index and returns current, minimum and maximum level as reported in the reply.
     */
    @Override
    public Single<BassLevel> setBassControl(int bassNumber) {
        return sendCommandForResponse(
                new SetRangeControlIndex(bassNumber),
                SettingsBassControlResponse.class,
                null
        ).map(response ->
                new BassLevel(
                        response.currentLevel,
                        response.minLevel,
                        response.maxLevel
                )
        );
    }

    /**
     * Same request as getBassControl, but waits for a SettingsRangeControlResponse instead.
     */
    @Override
    public Single<RangeControlStatus> getRangeControl() {
        return sendCommandForResponse(
                new GetRangeControl(),
                SettingsRangeControlResponse.class,
                null
        ).map(SettingsRangeControlResponse::getRangeControlStatus);
    }

    /**
     * The identifier BASS selects the band; MID and TREBLE use the two methods below with the same
     * reply handling.
     */
    @Override
    public Single<RangeControlStatus> setBassRange(int bassRangeNumber) {
        return sendCommandForResponse(
                new SetRangeControlIdentifier(bassRangeNumber, RangeControlIdentifier.BASS),
                SettingsRangeControlResponse.class,
                null
        ).map(SettingsRangeControlResponse::getRangeControlStatus);
    }

    @Override
    public Single<RangeControlStatus> setMidRange(int midRangeNumber) {
        return sendCommandForResponse(
                new SetRangeControlIdentifier(midRangeNumber, RangeControlIdentifier.MID),
                SettingsRangeControlResponse.class,
                null
        ).map(SettingsRangeControlResponse::getRangeControlStatus);
    }

    @Override
    public Single<RangeControlStatus> setTrebleRange(int trebleRangeNumber) {
        return sendCommandForResponse(
                new SetRangeControlIdentifier(trebleRangeNumber, RangeControlIdentifier.TREBLE),
                SettingsRangeControlResponse.class,
                null
        ).map(SettingsRangeControlResponse::getRangeControlStatus);
    }

    /**
     * Copies the ringtone and haptics flags from the reply.
     */
    @Override
    public Single<AlertsConfig> getAlerts() {
        return sendCommandForResponse(
                new GetSettingsAlertsPacket(),
                SettingsAlertsResponse.class,
                null
        ).map(response ->
                new AlertsConfig(
                        response.ringtoneEnabled,
                        response.hapticsEnabled
                )
        );
    }

    /**
     * Both flags are sent together; the config returned is read from the reply.
     */
    @Override
    public Single<AlertsConfig> setAlerts(boolean ringToneEnabled, boolean hapticsEnabled) {
        return sendCommandForResponse(
                new SetGetSettingsAlertsPacket(ringToneEnabled, hapticsEnabled),
                SettingsAlertsResponse.class,
                null
        ).map(response ->
                new AlertsConfig(
                        response.ringtoneEnabled,
                        response.hapticsEnabled
                )
        );
    }

    /**
     * Wraps the single reply as an Observable that emits one ButtonConfig and then completes.
     */
    @Override
    public Observable<ButtonConfig> getActionButton() {
        return (
                sendCommandForResponse(
                        new GetSettingsButtonsPacket(),
                        SettingsActionButtonResponse.class,
                        null
                ).map(response ->
                        new ButtonConfig(
                                response.buttonId,
                                response.buttonEventType,
                                response.configuredFunctionality,
                                response.supportedFunctionality,
                                response.unavailableFunctionality
                        )
                )
        ).toObservable();
    }

    /**
     * The press event and the mode go into one request; configured, supported and unavailable
     * functionality come from the reply.
     */
    @Override
    public Single<ButtonConfig> setActionButton(final ActionButtonPressEvent actionButtonPressEvent, final ActionButtonMode actionButtonMode) {
        return sendCommandForResponse(
                new SetGetSettingsButtonsPacket(actionButtonPressEvent, actionButtonMode),
                SettingsActionButtonResponse.class,
                null
        ).map(response ->
                new ButtonConfig(
                        response.buttonId,
                        response.buttonEventType,
                        response.configuredFunctionality,
                        response.supportedFunctionality,
                        response.unavailableFunctionality
                )
        );
    }

    /**
     * Copies the supported and enabled flags from the reply.
     */
    @Override
    public Single<MultipointConfig> getMultiPoint() {
        return sendCommandForResponse(
                new GetMultipoint(),
                SettingsMultipointResponse.class,
                null
        ).map(response ->
                new MultipointConfig(
                        response.isSupported,
                        response.isEnabled
                )
        );
    }

    /**
     * The result reports support as well, read from the reply.
     */
    @Override
    public Single<MultipointConfig> setMultiPoint(boolean isEnabled) {
        return sendCommandForResponse(
                new SetMultipoint(isEnabled),
                SettingsMultipointResponse.class,
                null
        ).map(response ->
                new MultipointConfig(
                        response.isSupported,
                        response.isEnabled
                )
        );
    }

    /**
     * Copies the mode, the supported modes and the persisted flag from the reply.
     */
    @Override
    public Single<SidetoneConfig> getSidetone() {
        return sendCommandForResponse(
                new GetSidetone(),
                SettingsSidetoneResponse.class,
                null
        ).map(response ->
                new SidetoneConfig(
                        response.sidetoneMode,
                        response.supportedModes,
                        response.isPersisted
                )
        );
    }

    /**
     * The persisted flag travels with the mode in the request.
     */
    @Override
    public Single<SidetoneConfig> setSidetone(final int mode, final boolean persisted) {
        return sendCommandForResponse(
                new SetSidetone(mode, persisted),
                SettingsSidetoneResponse.class,
                null
        ).map(response ->
                new SidetoneConfig(
                        response.sidetoneMode,
                        response.supportedModes,
                        response.isPersisted
                )
        );
    }

    /**
     * The mode returned is read back from the reply.
     */
    @Override
    public Single<TeamsButtonMode> setTeamsButtonMode(final TeamsButtonMode mode) {
        return sendCommandForResponse(
                new SetTeamsButtonMode(mode),
                SettingsTeamsButtonModeStatusResponse.class,
                null
        ).map(SettingsTeamsButtonModeStatusResponse::getTeamsButtonMode);
    }

    @Override
    public Single<TeamsButtonMode> getTeamsButtonMode() {
        return sendCommandForResponse(
                new GetTeamsButtonMode(),
                SettingsTeamsButtonModeStatusResponse.class,
                null
        ).map(SettingsTeamsButtonModeStatusResponse::getTeamsButtonMode);
    }

    /**
     * Maps the reply to its complete flag.
     */
    @Override
    public Single<Boolean> getSetupComplete() {
        return sendCommandForResponse(
                new GetSetupComplete(),
                SettingsSetupCompleteResponse.class,
                null
        ).map(SettingsSetupCompleteResponse::isComplete);
    }

    @Override
    public Single<Boolean> setSetupComplete(final boolean isComplete) {
        return sendCommandForResponse(
                new SetSetupComplete(isComplete),
                SettingsSetupCompleteResponse.class,
                null
        ).map(SettingsSetupCompleteResponse::isComplete);
    }

    /**
     * Maps the reply to its enabled flag; the setter below reads the same field.
     */
    @Override
    public Single<Boolean> getCncPersistence() {
        return sendCommandForResponse(
                new GetCncPersistence(),
                SettingsCncPersistenceResponse.class,
                null
        ).map(SettingsCncPersistenceResponse::isEnabled);
    }

    @Override
    public Single<Boolean> setCncPersistence(final boolean isEnabled) {
        return sendCommandForResponse(
                new SetCncPersistence(isEnabled),
                SettingsCncPersistenceResponse.class,
                null
        ).map(SettingsCncPersistenceResponse::isEnabled);
    }

    /**
     * Copies the selected index and the preset list from the reply.
     */
    @Override
    public Single<CncPresets> getCncPresets() {
        return sendCommandForResponse(
                new GetCncPresets(),
                SettingsCncPresetsResponse.class,
                null
        ).map(response ->
                new CncPresets(
                        response.selectedIndex,
                        response.presets
                )
        );
    }

    /**
     * Unpacks the given presets into index and list for the request; the value returned is rebuilt
     * from the reply.
     */
    @Override
    public Single<CncPresets> setCncPresets(final CncPresets presets) {
        return sendCommandForResponse(
                new SetCncPresets(presets.getSelectedIndex(), presets.getPresets()),
                SettingsCncPresetsResponse.class,
                null
        ).map(response ->
                new CncPresets(
                        response.selectedIndex,
                        response.presets
                )
        );
    }

    /**
     * Maps the reply to its enabled flag.
     */
    @Override
    public Single<Boolean> getConversationMode() {
        return sendCommandForResponse(
                new GetConversationMode(),
                SettingsConversationModeResponse.class,
                null
        ).map(SettingsConversationModeResponse::isEnabled);
    }

    @Override
    public Single<Boolean> setConversationMode(final boolean isEnabled) {
        return sendCommandForResponse(
                new SetConversationMode(isEnabled),
                SettingsConversationModeResponse.class,
                null
        ).map(SettingsConversationModeResponse::isEnabled);
    }

    /**
     * Returns the decoded response itself rather than a model object.
     */
    @Override
    public Single<SettingsOnHeadDetectionResponse> getOnHeadDetection() {
        return sendCommandForResponse(
                new GetOnHeadDetection(),
                SettingsOnHeadDetectionResponse.class,
                null
        );
    }

    /**
     * All four flags go in one request; the raw response is returned.
     */
    @Override
    public Single<SettingsOnHeadDetectionResponse> setOnHeadDetection(boolean statefulIsOn, boolean autoplayEnabled, boolean disconnectEnabled, boolean smartEnabled) {
        return sendCommandForResponse(
                new SetOnHeadDetection(statefulIsOn, autoplayEnabled, disconnectEnabled, smartEnabled),
                SettingsOnHeadDetectionResponse.class,
                null
        );
    }

    /**
     * Maps the reply to its enabled flag.
     */
    @Override
    public Single<Boolean> getMotionInactivityAutoOff() {
        return sendCommandForResponse(
                new GetMotionInactivityAutoOff(),
                SettingsMotionInactivityAutoOffResponse.class,
                null
        ).map(SettingsMotionInactivityAutoOffResponse::isEnabled);
    }

    @Override
    public Single<Boolean> setMotionInactivityAutoOff(final boolean isEnabled) {
        return sendCommandForResponse(
                new SetMotionInactivityAutoOff(isEnabled),
                SettingsMotionInactivityAutoOffResponse.class,
                null
        ).map(SettingsMotionInactivityAutoOffResponse::isEnabled);
    }

    /**
     * Maps the reply to its enabled flag; the setter below waits for the same response class.
     */
    @Override
    public Single<Boolean> getFlipToOff() {
        return sendCommandForResponse(
                new GetFlipToOff(),
                SettingsFlipToOffResponse.class,
                null
        ).map(SettingsFlipToOffResponse::isEnabled);
    }

    @Override
    public Single<Boolean> setFlipToOff(boolean isEnabled) {
        return sendCommandForResponse(
                new SetFlipToOff(isEnabled),
                SettingsFlipToOffResponse.class,
                null
        ).map(SettingsFlipToOffResponse::isEnabled);
    }

    /**
     * Completes on the first GetAllResultPacket that answers the request; the individual statuses
     * are handled elsewhere.
     */
    @Override
    public Completable sendGetAllStatuses() {
        return sendCommandForCompletion(
                new GetAllStatus(),
                GetAllResultPacket.class,
                null
        );
    }

    @Override
    @Deprecated
    public Single<BatteryLevel> sendGetBatteryLevel() {
        // An empty battery list makes get(0) throw, which map turns into an error of the Single.
        // The third constructor argument is passed as null.
        return sendCommandForResponse(
                new GetBatteryLevel(),
                StatusBatteryLevelResponse.class,
                null
        ).map(response -> {
            //because we only support one battery level here, just return the zeroth.
            final BatteryLevel batteryLevel = response.batteryLevels.get(0);
            return new BatteryLevel(
                    batteryLevel.getPercentage(),
                    batteryLevel.getRemainingPlayTimeInMinutes(),
					null
            );
        });
    }

    /**
     * Returns every battery entry the reply carries, in reply order.
     */
    @Override
    public Single<List<BatteryLevel>> sendGetBatteryInfo() {
        return sendCommandForResponse(
                new GetBatteryLevel(),
                StatusBatteryLevelResponse.class,
                null
        ).map(response -> response.batteryLevels);
    }

    /**
     * Maps the reply to its cable-present flag.
     */
    @Override
    public Single<Boolean> sendGetAuxCableStatus() {
        return sendCommandForResponse(
                new GetAuxCableDetection(),
                StatusAuxCableDetectionResponse.class,
                null
        ).map(response -> response.isAuxCablePresent);
    }

    /**
     * Maps the reply to its charger-plugged-in flag.
     */
    @Override
    public Single<Boolean> sendGetChargerConnected() {
        return sendCommandForResponse(
                new GetChargerDetect(),
                ChargerDetectPacket.class,
                null
        ).map(response -> response.isChargerPluggedIn);
    }

    /**
     * Builds the status from the left and right bud flags of the reply.
     */
    @Override
    public Single<InEarStatus> getInEarStatus() {
        return sendCommandForResponse(
                new GetInEar(),
                InEarPacket.class,
                null
        ).map(response ->
                new InEarStatus(
                        response.inEarLeftBud,
                        response.inEarRightBud
                )
        );
    }

    /**
     * Builds the link from the reply's inPdl and isLinked flags.
     */
    @Override
    public Single<UnifiedCommunicationsLink> getUnifiedCommunicationsLink() {
        return sendCommandForResponse(
                new GetUnifiedCommunicationsLink(),
                UnifiedCommsLinkResponse.class,
                null
        ).map(response ->
                new UnifiedCommunicationsLink(
                        response.inPdl,
                        response.isLinked
                )
        );
    }

    /**
     * Requires firmwareUpdateManager, that is, an SPP firmware-update parser added earlier. On
     * subscription the manager gets the subject and starts the update, and the Single takes the
     * first Boolean it pushes. There is no timeout, and each new subscription starts the update
     * again.
     */
    @Override
    public Single<Boolean> startFirmwareUpdateProcess(final FirmwareUpdateData firmwareUpdateData) {
        final PublishSubject<Boolean> startTransferConsumer = PublishSubject.create();
        return startTransferConsumer
                .asObservable()
                .flatMap((Func1<Boolean, Observable<Boolean>>) Observable::just)
                .first()
                .toSingle()
                .doOnSubscribe(() -> {
                    firmwareUpdateManager.setStartTransferConsumerSubject(startTransferConsumer);
                    firmwareUpdateManager.startFirmwareUpdate(firmwareUpdateData);
                });
    }

    /**
     * pauseFirmwareUpdate runs synchronously once the merge subscribes its second source, after
     * the subject is already being listened to. Its Boolean result is therefore pushed into the
     * subject and taken by first. Each subscription calls pause again.
     */
    @Override
    public Single<Boolean> pauseFirmwareTransfer() {
        final PublishSubject<Boolean> pauseTransferConsumer = PublishSubject.create();
        return pauseTransferConsumer
                .asObservable()
                .mergeWith(sendWhenListened(() ->
                        pauseTransferConsumer.onNext(firmwareUpdateManager.pauseFirmwareUpdate())
                ))
                .flatMap((Func1<Boolean, Observable<Boolean>>) Observable::just)
                .first()
                .toSingle();
    }

    /**
     * Works like pauseFirmwareTransfer, with resumeFirmwareUpdate supplying the Boolean.
     */
    @Override
    public Single<Boolean> resumeFirmwareTransfer() {
        final PublishSubject<Boolean> resumeTransferConsumer = PublishSubject.create();
        return resumeTransferConsumer
                .asObservable()
                .mergeWith(sendWhenListened(() ->
                        resumeTransferConsumer.onNext(firmwareUpdateManager.resumeFirmwareUpdate())
                ))
                .flatMap((Func1<Boolean, Observable<Boolean>>) Observable::just)
                .first()
                .toSingle();
    }

    /**
     * Completes only when the manager completes the subject handed to it; pushed values are
     * ignored and there is no timeout.
     */
    @Override
    public Completable resetFirmwareUpdate() {
        final PublishSubject<Object> resetUpdateSubject = PublishSubject.create();
        return
                Completable.fromObservable(
                        resetUpdateSubject
                                .asObservable()
                                .flatMap((Func1<Object, Observable<Object>>) Observable::just)
                )
                        .doOnSubscribe(subscription -> {
                            firmwareUpdateManager.setResetUpdateConsumerSubject(resetUpdateSubject);
                            firmwareUpdateManager.resetUpdate();
                        });
    }

    /**
     * Same pattern as resetFirmwareUpdate; the run mode is passed through to the manager on
     * subscription.
     */
    @Override
    public Completable runFirmwareUpdate(final FirmwareRunMode runMode) {
        final PublishSubject<Object> runUpdateSubject = PublishSubject.create();
        return Completable.fromObservable(
                runUpdateSubject
                        .asObservable()
                        .flatMap((Func1<Object, Observable<Object>>) Observable::just)
        )
                .doOnSubscribe(subscription -> {
                    firmwareUpdateManager.setRunUpdateConsumerSubject(runUpdateSubject);
                    firmwareUpdateManager.runFirmwareUpdate(runMode);
                });
    }

    /**
     * Returns the MAC address echoed in the connect result, not the argument.
     */
    @Override
    public Single<byte[]> connectByMacAddress(byte[] macAddress) {
        return sendCommandForResponse(
                DeviceManagementConnectPacket.fromMacAddress(macAddress),
                DeviceManagementConnectResultResponse.class,
                null
        ).map(response -> response.macAddress);
    }

    /**
     * Builds the connect request from the product's address, its type and the local address; the
     * result is the address in the reply.
     */
    @Override
    public Single<byte[]> connectBoseProductByMacAddress(final byte[] deviceMacAddress, final ProductType boseProductType, final byte[] localMacAddress) {
        return sendCommandForResponse(
                DeviceManagementConnectPacket.fromProductAndLocalMac(deviceMacAddress, boseProductType, localMacAddress),
                DeviceManagementConnectResultResponse.class,
                null
        ).map(response -> response.macAddress);
    }

    /**
     * Maps the connect-status reply to its list of music share modes.
     */
    @Override
    public Single<ArrayList<MusicShareMode>> getSupportedMusicShareModes() {
        return sendCommandForResponse(
                new DeviceManagementConnectGetPacket(),
                DeviceManagementConnectStatusResponse.class,
                null
        ).map(response -> response.musicShareModes);
    }

    /**
     * Completes on the disconnect result, then reads disconnectInfo from the connection handler.
     * The handler chain ran on the same response first, so the value read is the one that reply
     * produced.
     */
    @Override
    public Single<DisconnectInfo> disconnectByMacAddress(byte[] macAddress) {
        return sendCommandForCompletion(
                new DeviceManagementDisconnectPacket(macAddress),
                DeviceManagementDisconnectResultResponse.class,
                null
        ).toSingle(() -> deviceManagementManager.state.disconnectInfo);
    }

    /**
     * Returns the MAC address carried in the removal result.
     */
    @Override
    public Single<byte[]> removeDeviceByMacAddress(byte[] macAddress) {
        return sendCommandForResponse(
                new DeviceManagementRemoveDevicePacket(macAddress),
                DeviceManagementRemoveDeviceResultResponse.class,
                null
        ).map(response -> response.macAddress);
    }

    /**
     * Completes the listing on the first reply of either class, checked by class only without
     * answers(request). It then emits the paired-device relay's first value. If no connected
     * device is found, or the relay yields nothing, an empty list is emitted.
     */
    @Override
    public Single<List<PairedDevice>> getPairedDeviceList() {
        final Completable pairedDevices = sendCommandForCompletion(
                new DeviceManagementListDevicesGetPacket(),
                null,
                DeviceManagementPairedDevicesResponse.AnalyticsOnlyPairedDevicesResponse.class,
                DeviceManagementInfoProcessingStatusResultResponse.class);

        // Built now, but the relay is subscribed only when delaySubscription releases, after the
        // listing has completed, so the value read is the one present at that moment.
        final io.reactivex.Single<List<PairedDevice>> populatedPairedDeviceList = getPopulatedPairedDeviceList();
        ObjectHelper.requireNonNull(populatedPairedDeviceList, "source is null");
        final Single<List<PairedDevice>> populated = RxJavaInterop.toV1Single(populatedPairedDeviceList);
        java.util.Objects.requireNonNull(populated);
        final Observable pairedDevicesObservable = pairedDevices.toObservable();
        if (pairedDevicesObservable == null) {
            throw new NullPointerException();
        }
        // Emit the populated list once the paired device listing has completed
        return populated.delaySubscription(pairedDevicesObservable);
    }

    /**
     * Maps the reply to its pairing-mode flag.
     */
    @Override
    public Single<Boolean> getPairingMode() {
        return sendCommandForResponse(
                new DeviceManagementPairingModeGetPacket(),
                DeviceManagementPairingModeStatusResultResponse.class,
                null
        ).map(response -> response.isInPairingMode);
    }

    /**
     * The flag returned is the device's reported state after the request.
     */
    @Override
    public Single<Boolean> togglePairingMode(boolean enterPairingMode) {
        return sendCommandForResponse(
                new DeviceManagementPairingModeSetPacket(enterPairingMode),
                DeviceManagementPairingModeStatusResultResponse.class,
                null
        ).map(response -> response.isInPairingMode);
    }

    /**
     * Maps the reply to its connection type.
     */
    @Override
    public Single<P2PConnectionType> getP2PMode() {
        return sendCommandForResponse(
                new DeviceManagementP2pModeGetPacket(),
                DeviceManagementP2PModeStatusResponse.class,
                null
        ).map(response -> response.connectionType);
    }

    /**
     * Sets the mode and returns the type the reply reports.
     */
    @Override
    public Single<P2PConnectionType> setGetP2PMode(P2PConnectionType p2pMode) {
        return sendCommandForResponse(
                new DeviceManagementP2pModeSetPacket(p2pMode),
                DeviceManagementP2PModeStatusResponse.class,
                null
        ).map(response -> response.connectionType);
    }

    /**
     * Completes on the routing result, then reads routingAddress, which the connection handler has
     * already updated from that same response.
     */
    @Override
    public Single<byte[]> getRouting() {
        return sendCommandForCompletion(
                new DeviceManagementRoutingGetPacket(),
                DeviceManagementRoutingResultResponse.class,
                null
        ).toSingle(() -> deviceManagementManager.state.routingAddress);
    }

    /**
     * Unlike getRouting, this uses the class-only variant, so any routing result completes it,
     * even one without answers(request). The address returned is the handler's routingAddress at
     * that moment.
     */
    @Override
    public Single<byte[]> startRouting(byte[] macAddress) {
        return sendCommandForCompletion(
                new DeviceManagementRoutingStartPacket(macAddress),
                null,
                DeviceManagementRoutingResultResponse.class
        ).toSingle(() -> deviceManagementManager.state.routingAddress);
    }

    /**
     * Maps the reply to its formatted MAC address string.
     */
    @Override
    public Single<String> getAppAddress() {
        return sendCommandForResponse(
                new DeviceManagementAppAddressGetPacket(),
                DeviceManagementAppAddressStatusResponse.class,
                null
        ).map(response -> response.formattedMacAddress);
    }

    /**
     * Used by the connection handler's first callback; the result is also recorded by that handler
     * from the response stream.
     */
    private Single<PairedDevice> getInfo(byte[] deviceMacAddress) {
        return sendCommandForResponse(
                new DeviceManagementInfoGetPacket(deviceMacAddress),
                DeviceManagementInfoProcessingStatusResultResponse.class,
                null
        ).map(response -> response.pairedDevice);
    }

    /**
     * Copies source type, identifier and supported sources from the reply.
     */
    @Override
    public Single<SourceInfo> getAudioSource() {
        return sendCommandForResponse(
                new GetSource(),
                AudioManagementSourceResponse.class,
                null
        ).map(response -> new SourceInfo(
                response.sourceType,
                response.sourceIdentifier,
                response.supportedSources
        ));
    }

    /**
     * Completes on the first AudioGetAllResult that answers the request; the individual values go
     * to the audio handler.
     */
    @Override
    public Completable getAllAudioInfo() {
        return sendCommandForCompletion(
                new StartAudioGetAll(),
                AudioGetAllResult.class,
                null
        );
    }

    /**
     * The reply's channel id and parameter type are copied as well, so the result shows what the
     * device actually reported.
     */
    @Override
    public Single<ChannelParameter> getChannelParameter(int channel, ChannelParameterType parameterType) {
        return sendCommandForResponse(
                new GetChannelParameter(
                        channel,
                        parameterType
                ),
                ChannelParameter2.class,
                null
        ).map(response -> new ChannelParameter(
                response.channelId,
                response.parameterType,
                response.totalSteps,
                response.currentStep
        ));
    }

    /**
     * Sets a step for one channel parameter and returns total and current steps read back from the
     * reply.
     */
    @Override
    public Single<ChannelParameter> setChannelParameter(int channel, ChannelParameterType parameterType, int currentStep) {
        return sendCommandForResponse(
                new SetChannelParameter(
                        channel,
                        parameterType,
                        currentStep
                ),
                ChannelParameter2.class,
                null
        ).map(response -> new ChannelParameter(
                response.channelId,
                response.parameterType,
                response.totalSteps,
                response.currentStep
        ));
    }

    /**
     * Maps the reply to its clip status for the requested channel.
     */
    @Override
    public Single<SignalClipStatus> getSignalClip(int channel) {
        return sendCommandForResponse(
                new GetSignalClip(channel),
                AudioManagementSignalClipResponse.class,
                null
        ).map(response -> response.signalClipStatus);
    }

    /**
     * Copies channel, slot and data from the reply.
     */
    @Override
    public Single<ToneMatchPreset> getToneMatchPreset(int channel, int preset) {
        return sendCommandForResponse(
                new GetToneMatchPreset(channel, preset),
                AudioManagementToneMatchPresetResponse.class,
                null
        ).map(response -> new ToneMatchPreset(
                response.channelId,
                response.slot,
                response.data
        ));
    }

    /**
     * The preset data goes into the request; the returned preset is rebuilt from the reply.
     */
    @Override
    public Single<ToneMatchPreset> setToneMatchPreset(int channel, int preset, ToneMatchPresetData data) {
        return sendCommandForResponse(
                new SetToneMatchPreset(channel, preset, data),
                AudioManagementToneMatchPresetResponse.class,
                null
        ).map(response -> new ToneMatchPreset(
                response.channelId,
                response.slot,
                response.data
        ));
    }

    /**
     * Maps the reply to its channel count.
     */
    @Override
    public Single<Integer> getChannelCount() {
        return sendCommandForResponse(
                new GetChannelCount(),
                ChannelCount.class,
                null
        ).map(response -> response.channelCount);
    }

    /**
     * Returns the control value the device reports, which may differ from the one sent.
     */
    @Override
    public Single<AudioControlValue> sendAudioControlCommand(AudioControlValue audioControlValue) {
        return sendCommandForResponse(
                new StartAudioControl(audioControlValue),
                AudioControlResult.class,
                null
        ).map(response -> response.audioControlValue);
    }

    /**
     * Returns the reply's set of supported controls.
     */
    @Override
    public Single<AudioManagementPackets.SupportedAudioControls> getSupportedAudioControls() {
        return sendCommandForResponse(
                new GetAudioControl(),
                SupportedAudioControlsResponse.class,
                null
        ).map(response -> response.supportedAudioControls);
    }

    /**
     * Copies status value and track position from the reply.
     */
    @Override
    public Single<AudioStatus> getAudioStatus() {
        return sendCommandForResponse(
                new GetStatus(),
                AudioManagementStatusResponse.class,
                null
        ).map(response -> new AudioStatus(
                response.audioStatusValue,
                response.trackPosition
        ));
    }

    /**
     * Copies max volume and current level from the reply.
     */
    @Override
    public Single<VolumeLevel> getAudioVolume() {
        return sendCommandForResponse(
                new GetVolume(),
                AudioManagementVolumeResponse.class,
                null
        ).map(response -> new VolumeLevel(
                response.maxVolume,
                response.currentLevel
        ));
    }

    /**
     * The level returned is the device's current level after the request, read from the reply.
     */
    @Override
    public Single<VolumeLevel> setAudioVolume(int newVolume) {
        return sendCommandForResponse(
                new SetVolume(newVolume),
                AudioManagementVolumeResponse.class,
                null
        ).map(response -> new VolumeLevel(
                response.maxVolume,
                response.currentLevel
        ));
    }

    /**
     * The reply only signals completion; the value comes from the connected device's stored
     * now-playing info. If there is no connected device, or it has no info, Intrinsics.throwNpe
     * throws inside map and the Single fails.
     */
    @Override
    public Single<NowPlayingInfo> getNowPlayingInfo() {
        return sendCommandForResponse(
                new StartNowPlaying(),
                NowPlayingResult.class,
                null
        ).map(response -> {
            final ConnectedBoseDevice connected = ConnectionsManager.getConnectedDevice(audioManagementManager.bmapIdentifier);
            final NowPlayingInfo npi = connected != null ? connected.getNowPlayingInfo() : null;
            if(npi == null) {
                Intrinsics.throwNpe();
            }
            return npi;
        });
    }

    /**
     * Copies current, minimum and maximum latency from the reply.
     */
    @Override
    public Single<LatencyLevel> getLatency() {
        return sendCommandForResponse(
                new GetLatency(),
                AudioManagementLatencyResponse.class,
                null
        ).map(response -> new LatencyLevel(
                response.currentLatency,
                response.minLatency,
                response.maxLatency
        ));
    }

    /**
     * The short latency goes into the request; the level returned is read back from the reply.
     */
    @Override
    public Single<LatencyLevel> setLatency(short latency) {
        return sendCommandForResponse(
                new SetLatency(latency),
                AudioManagementLatencyResponse.class,
                null
        ).map(response -> new LatencyLevel(
                response.currentLatency,
                response.minLatency,
                response.maxLatency
        ));
    }

    /**
     * Completes on the first reset result that answers the request.
     */
    @Override
    public Completable resetNotifications() {
        return sendCommandForCompletion(
                new StartNotificationResetPacket(),
                NotificationResetResultResponse.class,
                null
        );
    }

    /**
     * Any number of function blocks go into one request with one bitmask; the result is the set
     * the device reports.
     */
    @Override
    public Single<FunctionBlocksBitSet> setNotificationByFunctionBlock(final NotificationBitmask notificationBitmask, final BmapPacket.FUNCTION_BLOCK... functionBlock) {
        return sendCommandForResponse(
                new SetGetNotificationByFblockPacket(
                        notificationBitmask,
                        functionBlock
                ),
                NotificationByFBlockStatusResponse.class,
                null
        ).map(response -> response.notificationByFBlock);
    }

    /**
     * Returns the device's current per-block notification set.
     */
    @Override
    public Single<FunctionBlocksBitSet> getNotificationByFunctionBlock() {
        return sendCommandForResponse(
                new GetNotificationByFblockPacket(),
                NotificationByFBlockStatusResponse.class,
                null
        ).map(response -> response.notificationByFBlock);
    }

    /**
     * The enum values are passed in as given to select the functions within one block.
     */
    @Override
    public <T extends Enum> Single<NotificationByFunction> setNotificationByFunction(final NotificationBitmask notificationBitmask, final BmapPacket.FUNCTION_BLOCK functionBlock, final T[] functions) {
        return sendCommandForResponse(
                new SetGetNotificationByFunctionPacket(notificationBitmask, functionBlock, functions),
                NotificationByFunctionStatusResponse.class,
                null
        ).map(response -> response.notificationByFunction);
    }

    /**
     * Reads the per-function settings of one block from the reply.
     */
    @Override
    public Single<NotificationByFunction> getNotificationByFunction(final BmapPacket.FUNCTION_BLOCK functionBlock) {
        return sendCommandForResponse(
                new GetNotificationByFunctionPacket(functionBlock),
                NotificationByFunctionStatusResponse.class,
                null
        ).map(response -> response.notificationByFunction);
    }

    /**
     * The period is sent as a short together with the block and functions; the reply carries the
     * resulting settings.
     */
    @Override
    public <T extends Enum> Single<PeriodicNotificationByFunction> setPeriodicNotificationByFunction(final short functionPeriod, final BmapPacket.FUNCTION_BLOCK functionBlock, final T[] functions) {
        return sendCommandForResponse(
                new SetGetNotificationPeriodicPacket(functionPeriod, functionBlock, functions),
                NotificationPeriodicStatusResponse.class,
                null
        ).map(response -> response.periodicNotification);
    }

    /**
     * Reads the periodic settings of one block from the reply.
     */
    @Override
    public Single<PeriodicNotificationByFunction> getPeriodicNotificationByFunction(final BmapPacket.FUNCTION_BLOCK functionBlock) {
        return sendCommandForResponse(
                new GetNotificationPeriodicPacket(functionBlock),
                NotificationPeriodicStatusResponse.class,
                null
        ).map(response -> response.periodicNotification);
    }

    /**
     * Completes on the first HeartRateEmptyStatusResponse that answers the request.
     */
    @Override
    public Completable getAllHeartRate() {
        return sendCommandForCompletion(
                new StartHeartRateGetAllPacket(),
                HeartRateEmptyStatusResponse.class,
                null);
    }

    /**
     * Builds the result from the reply's status and rate.
     */
    @Override
    public Single<HeartRate> getHeartRate() {
        return sendCommandForResponse(
                new GetHeartRateHeartRatePacket(),
                HeartRateHeartRateStatusResponse.class,
                null
        ).map(response ->
                new HeartRate(
                        response.status,
                        response.heartRate
                )
        );
    }

    /**
     * Wraps the reply's version value.
     */
    @Override
    public Single<FirmwareVersion> getHeartRateFirmwareVersion() {
        return sendCommandForResponse(
                new GetHeartRateFirmwareVersionPacket(),
                HeartRateFirmwareVersionStatusResponse.class,
                null
        ).map(response ->
                new FirmwareVersion(response.version)
        );
    }

    /**
     * Copies part numbers and upper and lower serial halves for each of the three components in
     * the reply.
     */
    @Override
    public Single<HardwareInfo> getHeartRateHardwareInformation() {
        return sendCommandForResponse(
                new GetHeartRateHardwareInfoPacket(),
                HeartRateHardwareInfoStatusResponse.class,
                null
        ).map(response ->
                new HardwareInfo(
                    response.mpcPart,
                    response.mpcSerialUpper,
                    response.mpcSerialLower,
                    response.sensPart,
                    response.sensSerialUpper,
                    response.sensSerialLower,
                    response.accelPart,
                    response.accelSerialUpper,
                    response.accelSerialLower
                )
        );
    }

    /**
     * Maps the reply to its function-block version.
     */
    @Override
    public Single<Version> getHearingAssistanceFunctionBlockInfo() {
        return sendCommandForResponse(
                new HearingAssistanceFBlockInfoGetPacket(),
                HearingAssistanceFBlockInfoStatusResponse.class,
                null
        ).map(response ->
                response.version
        );
    }

    /**
     * Set and read back in one request; the value returned is the device's.
     */
    @Override
    public Single<HearingAssistanceDirectionality> setAndGetHearingAssistanceDirectionality(final HearingAssistanceDirectionality hearingAssistanceDirectionality) {
        return sendCommandForResponse(
                new HearingAssistanceDirectionalitySetPacket(hearingAssistanceDirectionality),
                HearingAssistanceDirectionalityStatusResponse.class,
                null
        ).map(response -> response.directionality);
    }

    @Override
    public Single<HearingAssistanceDirectionality> getHearingAssistanceDirectionality() {
        return sendCommandForResponse(
                new HearingAssistanceDirectionalityGetPacket(),
                HearingAssistanceDirectionalityStatusResponse.class,
                null
        ).map(response -> response.directionality);
    }

    /**
     * Returns every directionality setting at once, not only the current one.
     */
    @Override
    public Single<HearingAssistanceDirectionalitySettings> getHearingAssistanceAllDirectionalities() {
        return sendCommandForResponse(
                new HearingAssistanceDirectionalitySettingsGetPacket(),
                HearingAssistanceDirectionalitySettingsStatusResponse.class,
                null
        ).map(response -> response.directionalitySettings);
    }

    /**
     * Maps the reply to its limits object.
     */
    @Override
    public Single<HearingAssistanceLimits> getHearingAssistanceLimits() {
        return sendCommandForResponse(
                new HearingAssistanceLimitsGetPacket(),
                HearingAssistanceLimitsStatusResponse.class,
                null
        ).map(response -> response.limits);
    }

    /**
     * The offsets arrive in a HearingAssistanceMappedSettingsModeStatusResponse; the set variants
     * below wait for the same class.
     */
    @Override
    public Single<HearingAssistanceOffsets> getHearingAssistanceOffsets() {
        return sendCommandForResponse(
                new HearingAssistanceOffsetsGetPacket(),
                HearingAssistanceMappedSettingsModeStatusResponse.class,
                null
        ).map(response -> response.offsets);
    }

    @Override
    public Single<HearingAssistanceOffsets> setAndGetHearingAssistanceOffsets(final HearingAssistanceOffsets hearingAssistanceOffsets) {
        return sendCommandForResponse(
                new HearingAssistanceOffsetsSetGetPacket(hearingAssistanceOffsets),
                HearingAssistanceMappedSettingsModeStatusResponse.class,
                null
        ).map(response -> response.offsets);
    }

    /**
     * Completion-only variant: ends on the first matching reply without returning its offsets.
     */
    @Override
    public Completable setHearingAssistanceOffsets(final HearingAssistanceOffsets hearingAssistanceOffsets) {
        return sendCommandForCompletion(
                new SetHearingAssistanceLoudnessPacket(hearingAssistanceOffsets),
                HearingAssistanceMappedSettingsModeStatusResponse.class,
                null
        );
    }

    /**
     * The loudness arrives in a HearingAssistanceMappedSettingsOffsetModeStatusResponse; the two
     * setters below wait for the same class.
     */
    @Override
    public Single<HearingAssistanceLoudness> getHearingAssistanceLoudness() {
        return sendCommandForResponse(
                new HearingAssistanceLoudnessGetPacket(),
                HearingAssistanceMappedSettingsOffsetModeStatusResponse.class,
                null
        ).map(response -> response.loudness);
    }

    @Override
    public Single<HearingAssistanceLoudness> setAndGetHearingAssistanceLoudness(final HearingAssistanceLoudness hearingAssistanceLoudness) {
        return sendCommandForResponse(
                new HearingAssistanceLoudnessSetGetPacket(hearingAssistanceLoudness),
                HearingAssistanceMappedSettingsOffsetModeStatusResponse.class,
                null
        ).map(response -> response.loudness);
    }

    /**
     * Completion-only variant of the loudness setter.
     */
    @Override
    public Completable setHearingAssistanceLoudness(final HearingAssistanceLoudness hearingAssistanceLoudness) {
        return sendCommandForCompletion(
                new HearingAssistanceLoudnessSetPacket(hearingAssistanceLoudness),
                HearingAssistanceMappedSettingsOffsetModeStatusResponse.class,
                null
        );
    }

    /**
     * Returns the muting state the device reports after the request.
     */
    @Override
    public Single<HearingAssistanceMuting> setAndGetMutedEarbuds(final HearingAssistanceMuting muting) {
        return sendCommandForResponse(
                new SetGetHearingAssistanceMutingPacket(muting),
                HearingAssistanceMutingStatusResponse.class,
                null
        ).map(response -> response.muting);
    }

    @Override
    public Single<HearingAssistanceMuting> getMutedEarbuds() {
        return sendCommandForResponse(
                new GetHearingAssistanceMutingPacket(),
                HearingAssistanceMutingStatusResponse.class,
                null
        ).map(response -> response.muting);
    }

    /**
     * Maps the reply to its muted flag.
     */
    @Override
    public Single<Boolean> getHearingAssistanceGlobalMute() {
        return sendCommandForResponse(
                new HearingAssistanceGlobalMuteGetPacket(),
                HearingAssistanceGlobalMuteStatusResponse.class,
                null
        ).map(response -> response.muted);
    }

    @Override
    public Single<Boolean> setAndGetHearingAssistanceGlobalMute(final boolean globalMute) {
        return sendCommandForResponse(
                new HearingAssistanceGlobalMuteSetGetPacket(globalMute),
                HearingAssistanceGlobalMuteStatusResponse.class,
                null
        ).map(response -> response.muted);
    }

    /**
     * Maps the reply to its boost EQ; the setter waits for the same response class.
     */
    @Override
    public Single<HearingAssistanceBoostEq> getHearingAssistanceBoost() {
        return sendCommandForResponse(
                new HearingAssistanceBoostEqGetPacket(),
                HearingAssistanceBoostEQStatusResponse.class,
                null
        ).map(response -> response.boostEq);
    }

    @Override
    public Single<HearingAssistanceBoostEq> setAndGetHearingAssistanceBoost(final HearingAssistanceBoostEq hearingAssistanceBoostEq) {
        return sendCommandForResponse(
                new HearingAssistanceBoostEqSetGetPacket(hearingAssistanceBoostEq),
                HearingAssistanceBoostEQStatusResponse.class,
                null
        ).map(response -> response.boostEq);
    }

    /**
     * Maps the reply to its algorithm-control state.
     */
    @Override
    public Single<HearingAssistanceAlgorithmControl> getAlgorithmControlEnabled() {
        return sendCommandForResponse(
                new HearingAssistanceAlgorithmControlGetPacket(),
                HearingAssistanceAlgorithmControlStatusResponse.class,
                null
        ).map(response -> response.algorithmControl);
    }

    @Override
    public Single<HearingAssistanceAlgorithmControl> setAndGetAlgorithmControlEnabled(final HearingAssistanceAlgorithmControl hearingAssistanceAlgorithmControl) {
        return sendCommandForResponse(
                new HearingAssistanceAlgorithmControlSetGetPacket(hearingAssistanceAlgorithmControl),
                HearingAssistanceAlgorithmControlStatusResponse.class,
                null
        ).map(response -> response.algorithmControl);
    }

    /**
     * Maps the reply to its live metrics.
     */
    @Override
    public Single<HearingAssistanceLiveMetrics> getLiveMetrics() {
        return sendCommandForResponse(
                new HearingAssistanceLiveMetricsGetPacket(),
                HearingAssistanceLiveMetricsStatusResponse.class,
                null
        ).map(response -> response.liveMetrics);
    }

    /**
     * Minutes are read from the reply; the setter returns the value the device reports.
     */
    @Override
    public Single<Integer> getDoffAutoOffTime() {
        return sendCommandForResponse(
                new HearingAssistanceDoffAutoOffTimeGetPacket(),
                HearingAssistanceDoffAutoOffTimeStatusResponse.class,
                null
        ).map(response -> response.minutes);
    }

    @Override
    public Single<Integer> setDoffAutoOffTime(final int minutes) {
        return sendCommandForResponse(
                new HearingAssistanceDoffAutoOffTimeSetPacket(minutes),
                HearingAssistanceDoffAutoOffTimeStatusResponse.class,
                null
        ).map(response -> response.minutes);
    }

    /**
     * Fire and forget, without waiting for a reply. sendBmap3Packet throws IllegalStateException
     * straight to the caller if neither SPP nor BLE is usable.
     */
    @Override
    public void setDataCollectionPause(byte pauseSetting) {
        sendBmap3Packet(new DataCollectionPauseSetPacket(pauseSetting));
    }

    /**
     * Same request with a reply: returns the paused flag the device reports.
     */
    @Override
    public Single<Boolean> setAndGetDataCollectionPause(byte pauseSetting) {
        return sendCommandForResponse(
                new DataCollectionPauseSetGetPacket(pauseSetting),
                DataCollectionPauseResponse.class,
                null
        ).map(response -> response.isPaused);
    }

    @Override
    public Single<Boolean> getDataCollectionPause() {
        return sendCommandForResponse(
                new DataCollectionPauseGetPacket(),
                DataCollectionPauseResponse.class,
                null
        ).map(response -> response.isPaused);
    }

    /**
     * Completes on the first clear result that answers the request.
     */
    @Override
    public Completable startDataCollectionClear() {
        return sendCommandForCompletion(
                new DataCollectionClearPacket(),
                DataCollectionClearResultResponse.class,
                null
        );
    }

    /**
     * The reply itself is not returned; the value is the data-collection handler's currentRecord,
     * which that handler updated from the same response first.
     */
    @Override
    public Single<Record> startAndGetDataCollectionRecords() {
        return sendCommandForResponse(
                new DataCollectionRecordsPacket(),
                DataCollectionRecordsResponse.class,
                null
        ).map(response -> dataCollectionManager.currentRecord);
    }

    /**
     * Completes on either a one-record response or a NoDataResponse, checked by class only, then
     * returns the handler's currentOneRecord as it stands after that response.
     */
    @Override
    public Single<OneRecord> startAndGetDataCollectionOneRecord() {
        return sendCommandForCompletion(
                new DataCollectionOneRecordPacket(),
                null,
                DataCollectionOneRecordResponse.class,
                NoDataResponse.class
        ).toSingle(() -> dataCollectionManager.currentOneRecord);
    }

    /**
     * The password goes into the request; completes on the confirmation result.
     */
    @Override
    public Completable startDataCollectionConfirmation(String password) {
        return sendCommandForCompletion(
                new DataCollectionConfirmationPacket(password),
                DataCollectionConfirmationResultResponse.class,
                null
        );
    }

    /**
     * No packet is sent: the handler's current record is passed to its sendRecord and then
     * returned.
     */
    @Override
    public Record forceDataCollectionGetRecords() {
        dataCollectionManager.sendRecord(dataCollectionManager.currentRecord);
        return dataCollectionManager.currentRecord;
    }

    /**
     * Maps the reply to its UID state.
     */
    @Override
    public Single<UidState> getUid() {
        return sendCommandForResponse (
                new DataCollectionUidGetPacket(),
                DataCollectionUidResponse.class,
                null
        ).map(response -> response.getUidState());
    }

    /**
     * Fire and forget; connection errors are thrown to the caller as in setDataCollectionPause.
     */
    @Override
    public void enableDataCollection(boolean enabled) {
        sendBmap3Packet(new DataCollectionEnableSetPacket(enabled));
    }

    /**
     * Returns the enabled flag the device reports after the request.
     */
    @Override
    public Single<Boolean> setAndGetDataCollection(boolean enabled) {
        return sendCommandForResponse(
                new DataCollectionEnableSetGetPacket(enabled),
                DataCollectionEnableResponse.class,
                null
        ).map(response -> response.enabled);
    }

    @Override
    public Single<Boolean> getDataCollectionState() {
        return sendCommandForResponse(
                new DataCollectionEnableGetPacket(),
                DataCollectionEnableResponse.class,
                null
        ).map(response -> response.enabled);
    }

    /**
     * Subscribes at once and keeps nothing: errors, including the 4000 ms timeout, are only
     * logged. The subscription is not added to compositeSubscriptions, so destroy does not cancel
     * it.
     */
    @Override
    public void getControlFunctionBlockInfo() {
        sendCommandForCompletion(
                new ControlFblockInfoGetPacket(),
                FBlockInfoStatusResponse.class,
                null
        ).subscribe(() -> { }, e -> bmapLog.tag(TAG).log(BmapLog.Level.ERROR, e));
    }

    /**
     * Completes on the first GetAllResultResponse that answers the request.
     */
    @Override
    public Completable getAllControl() {
        return sendCommandForCompletion(
                new ControlGetAllPacket(),
                GetAllResultResponse.class,
                null
        );
    }

    /**
     * Copies the in-progress flag and stop reason from the reply.
     */
    @Override
    public Single<ChirpInfo> getChirpInfo() {
        return sendCommandForResponse(
                new ControlChirpGetPacket(),
                ChirpStatusResponse.class,
                null
        ).map(response -> new ChirpInfo(
                response.inProgress,
                response.stopReason
        ));
    }

    /**
     * Returns the duration the reply reports for the started chirp.
     */
    @Override
    public Single<Integer> startChirp(ChirpStartValue chirpId) {
        return sendCommandForResponse(
                new ControlChirpStartPacket(chirpId),
                ChirpResultResponse.class,
                null
        ).map(response -> response.duration);
    }

    /**
     * Maps the reply to its role; the setter waits for the same response class.
     */
    @Override
    public Single<BmapRole> getBmapRole() {
        return sendCommandForResponse(
                new ControlBmapRoleGetPacket(),
                BmapRoleResultResponse.class,
                null
        ).map(response -> response.bmapRole);
    }

    @Override
    public Single<BmapRole> setBmapRole(BmapRole bmapRole) {
        return sendCommandForResponse(
                new ControlBmapRoleStartPacket(bmapRole),
                BmapRoleResultResponse.class,
                null
        ).map(response -> response.bmapRole);
    }

    @Override
    public Single<PowerState> getPowerState() {
        return sendCommandForResponse(
                new ControlPowerGetPacket(),
                PowerStatusResponse.class,
                null
        ).map(response -> response.powerState);
    }

    /**
     * Completes on the power result; the state reached is not returned here.
     */
    @Override
    public Completable setPowerState(PowerState powerState) {
        return sendCommandForCompletion(
                new ControlPowerStartPacket(powerState),
                PowerResultResponse.class,
                null
        );
    }

    @Override
    public Single<ClientInteractionState> getClientInteractionState() {
        return sendCommandForResponse(
                new ControlClientInteractionGetPacket(),
                ClientInteractionStatusResponse.class,
                null
        ).map(response -> response.clientInteractionState);
    }

    /**
     * interactionModifier is unboxed while the request is built, so a null throws
     * NullPointerException at call time, before anything is returned.
     */
    @Override
    public Completable startClientInteractionEvent(final ClientInteractionEvent clientInteractionEvent, final Integer interactionModifier) {
        return sendCommandForCompletion(
                new ControlClientInteractionStartPacket(
                        clientInteractionEvent,
                        interactionModifier.intValue()
                ),
                ClientInteractionStatusResponse.class,
                null
        );
    }

    /**
     * Completes on the first factory-default result that answers the request.
     */
    @Override
    public Completable performFactoryDefault() {
        return sendCommandForCompletion(
                new ControlFactoryDefaultStartPacket(),
                FactoryDefaultResultResponse.class,
                null
        );
    }

    /**
     * Completes on the first AllWifiResponse that answers the request.
     */
    @Override
    public Completable getAllWifi() {
        return sendCommandForCompletion(
                new GetAllWifi(),
                AllWifiResponse.class,
                null
        );
    }

    /**
     * Waits up to 30000 ms. The reply only signals the end of the scan; the list returned is the
     * one the Wi-Fi tracker collected from the response stream.
     */
    @Override
    public Single<List<AvailableNetwork>> getAllAvailableNetworks() {
        return sendCommandForResponse(
                new GetAvailableWifiNetworks(),
                AvailableNetworkResponse.class,
                30000L
        ).map(response -> (List) wifiManager.availableNetworks);
    }

    /**
     * Waits up to 60000 ms for a WifiStateUpdateResponse answering the request; emits its state
     * once, then completes.
     */
    @Override
    public Observable<WifiNetworkState> configureNetwork(final NetworkConfigInfo wifiConfig) {
        return (sendCommandForResponse(
                new SetNetworkConfigPacket(wifiConfig),
                WifiStateUpdateResponse.class,
                60000L
        ).map(response -> response.networkState)).toObservable();
    }

    /**
     * Two steps: fetch the device's public key for AES_256_CBC_HMAC_SHA256 (10000 ms wait), then
     * encrypt the config and send it. Any of the listed crypto exceptions becomes a
     * RuntimeException error of the Observable.
     */
    @Override
    public Observable<WifiNetworkState> configureEncryptedNetwork(NetworkConfigInfo wifiConfig) {

        return getPublicKeyWithCipher(CipherType.AES_256_CBC_HMAC_SHA256)
                .flatMapObservable(cipherPublicKeyConfig -> {
                    try {
                        final EncryptedNetworkConfig encryptedConfig = MitigationCrypto.buildEncryptedConfig(
                                wifiConfig, cipherPublicKeyConfig.getPublicKey()
                        );

                        // The argument is an EncryptedNetworkConfig, so this resolves to the
                        // Single overload below, which waits 60000 ms for the monitor-state reply.
                        return (configureEncryptedNetwork(encryptedConfig)).toObservable();
                    } catch (NoSuchAlgorithmException
                            | InvalidKeySpecException
                            | InvalidAlgorithmParameterException
                            | InvalidKeyException
                            | NoSuchPaddingException
                            | BadPaddingException
                            | IllegalBlockSizeException e) {
                        return Observable.error(new RuntimeException("Failed to encrypt wifi network", e));
                    }
                });
    }

    /**
     * Sends an already encrypted config and maps the WifiMonitorStateResponse to its state.
     */
    @Override
    public Single<WifiNetworkState> configureEncryptedNetwork(EncryptedNetworkConfig encryptedConfig) {
        return sendCommandForResponse(
                new SetEncryptedWifiConfig(encryptedConfig),
                WifiMonitorStateResponse.class,
                60000L
        ).map(response -> response.networkState);
    }

    /**
     * Maps the reply to the network entry for the given SSID.
     */
    @Override
    public Single<AvailableNetwork> getNetworkSecurityType(final String ssid) {
        return sendCommandForResponse(
                new GetWifiSecurityType(ssid),
                AvailableNetworkResponse2.class,
                null
        ).map(response -> response.availableNetwork);
    }

    /**
     * Emits the credential state from the reply once, then completes.
     */
    @Override
    public Observable<WifiNetworkState> removeNetwork(final String ssid) {
        return (sendCommandForResponse(
                new RemoveWifiNetwork(ssid),
                WifiCredentialStateResponse.class,
                null
        ).map(response -> response.networkState)).toObservable();
    }

    /**
     * Completes on the first VpaGetAllResultPacket that answers the request.
     */
    @Override
    public Completable getAllVoicePersonalAssistantSettings() {
        return sendCommandForCompletion(
                new GetAllVpa(),
                VpaGetAllResultPacket.class,
                null
        );
    }

    /**
     * Copies the selected assistant, the connected flag and the supported list from the reply.
     */
    @Override
    public Single<SupportedVoicePersonalAssistantInfo> getSupportedVoicePersonalAssistants() {
        return sendCommandForResponse(
                new GetSupportedVpas(),
                SupportedVpaResponse.class,
                null
        ).map(response ->
                new SupportedVoicePersonalAssistantInfo(
                        response.selectedVpa,
                        response.isConnected,
                        response.supportedVpas
                )
        );
    }

    /**
     * The result is read from the reply, so it shows the assistant the device actually selected.
     */
    @Override
    public Single<SupportedVoicePersonalAssistantInfo> setSelectedVoicePersonalAssistant(VoicePersonalAssistant vpa) {
        return sendCommandForResponse(
                new SetVoicePersonalAssistant(vpa),
                SupportedVpaResponse.class,
                null
        ).map(response ->
                new SupportedVoicePersonalAssistantInfo(
                        response.selectedVpa,
                        response.isConnected,
                        response.supportedVpas
                )
        );
    }

    /**
     * Copies selected word, enabled and read-only flags and the supported words from the reply.
     */
    @Override
    public Single<WakeUpWordInfo> getWakeUpWord() {
        return sendCommandForResponse(
                new GetWakeUpWord(),
                WakeUpWordPacket.class,
                null
        ).map(response ->
                new WakeUpWordInfo(
                        response.selectedWakeUpWord,
                        response.isWuwEnabled,
                        response.isWuwReadOnly,
                        response.supportedWakeUpWords
                )
        );
    }

    /**
     * Both word and flag go in one request; the info returned is read from the reply.
     */
    @Override
    public Single<WakeUpWordInfo> setWakeUpWord(WakeUpWord selectedWakeUp, boolean enabled) {
        return sendCommandForResponse(
                new SetWakeUpWord(selectedWakeUp,enabled),
                WakeUpWordPacket.class,
                null
        ).map(response ->
                new WakeUpWordInfo(
                        response.selectedWakeUpWord,
                        response.isWuwEnabled,
                        response.isWuwReadOnly,
                        response.supportedWakeUpWords
                )
        );
    }

    /**
     * Waits a fixed 10000 ms, longer than the 4000 ms default, and returns the reply's supported
     * functions.
     */
    @Override
    public Single<AuthenticationPackets.SupportedFunctions> getAllAuthentication() {
        return sendCommandForResponse(
                new AuthenticationGetAllPacket(),
                AllStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.supportedFunctions);
    }

    /**
     * A null timeout means 10000 ms; completes on the first AllStatusResponse that answers the
     * request.
     */
    @Override
    public Completable getAllAuthenticationByRelay(Long timeOutMillis) {
        return sendCommandForCompletion(
                new AuthenticationGetAllPacket(),
                AllStatusResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        );
    }

    /**
     * The three strings go into one request; completes on the status reply, waiting 10000 ms if
     * timeOutMillis is null.
     */
    @Override
    public Completable setRotatingPublicKey(String productKeyId, String publicKey, String signature, Long timeOutMillis) {
        return sendCommandForCompletion(
                new AuthenticationSetRotatingPublicKeyPacket(productKeyId, publicKey, signature),
                AuthenticationRotatingPublicKeyStatusResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        );
    }

    /**
     * Same timeout rule as setRotatingPublicKey; completes on the ECDHE status reply.
     */
    @Override
    public Completable setEcdhePublicKey(String productKeyId, String ecdhePublicKey, Long timeOutMillis) {
        return sendCommandForCompletion(
                new AuthenticationSetEcdhePublicKeyPacket(productKeyId, ecdhePublicKey),
                AuthenticationEcdhePublicKeyStatusResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        );
    }

    /**
     * Returns the reply's challenge; a null timeout means 10000 ms.
     */
    @Override
    public Single<CloudChallenge> getChallengeMessage(String productKeyId, String cloudMessage, Long timeOutMillis) {
        return sendCommandForResponse(
                new AuthenticationCloudChallengePacket(productKeyId, cloudMessage),
                AuthenticationChallengeResultResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        ).map(response -> response.cloudChallenge);
    }

    /**
     * Fixed 10000 ms wait; returns the challenge bytes from the reply.
     */
    @Override
    public Single<byte[]> getGenerateChallengeMessage() {
        return sendCommandForResponse(
                new AuthenticationGenerateChallengePacket(),
                AuthenticationGenerateChallengeResultResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.productChallenge);
    }

    /**
     * Completes when the verification result arrives; a null timeout means 10000 ms.
     */
    @Override
    public Completable getVerifyChallengeMessage(byte[] productChallengeSignature, Long timeOutMillis) {
        return sendCommandForCompletion(
                new AuthenticationVerifyChallengeResponsePacket(productChallengeSignature),
                AuthenticationVerifyChallengeResponseResultResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        );
    }

    /**
     * Fixed 10000 ms wait; maps the reply to its IRK info.
     */
    @Override
    public Single<ProductIrkInfo> getProductIrk() {
        return sendCommandForResponse(
                new AuthenticationProductIrkGetPacket(),
                ProductIrkStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.productIrkInfo);
    }

    @Override
    public Single<CondensedChallenge> getCondensedChallengeMessage() {
        return sendCommandForResponse(
                new AuthenticationCondensedChallengeStartPacket(),
                AuthenticationCondensedChallengeResultResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.condensedChallenge);
    }

    /**
     * Fixed 10000 ms wait; maps the reply to its supported ciphers.
     */
    @Override
    public Single<SupportedCiphers> getSupportedCiphers() {
        return sendCommandForResponse(
                new AuthenticationCiphersGetPacket(),
                AuthenticationCiphersStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.supportedCiphers);
    }

    /**
     * Also used by configureEncryptedNetwork to get the key it encrypts with.
     */
    @Override
    public Single<CipherPublicKeyConfig> getPublicKeyWithCipher(CipherType cipherType) {
        return sendCommandForResponse(
                new AuthenticationPublicKeyWithCipherGetPacket(cipherType),
                PublicKeyWithCipherStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.cipherPublicKeyConfig);
    }

    /**
     * Built on getActivation, so it uses the same request and 10000 ms wait and keeps only the
     * activated flag.
     */
    @Override
    public Single<Boolean> getActivationStatus() {
        return getActivation()
                .map(ActivationStatus::isActivated);
    }

    @Override
    public Single<ActivationStatus> getActivation() {
        return sendCommandForResponse(
                new GetAuthenticationActivation(),
                AuthenticationActivationStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.activationStatus);
    }

    /**
     * Sends the group id and returns the activation status from the reply.
     */
    @Override
    public Single<ActivationStatus> setActivation(String activationGroupId) {
        return sendCommandForResponse(
                new AuthenticationActivationGroupPacket(activationGroupId),
                AuthenticationActivationStatusResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.activationStatus);
    }

    /**
     * The reply only signals completion; the info returned is the authentication handler's
     * challengeInfo, which it updated from that same response. A null timeout means 10000 ms.
     */
    @Override
    public Single<ExtendedChallengeInfo> startExtendedChallenge(String cloudSignature, String globalId, String deviceId, Long timeOutMillis) {
        return sendCommandForResponse(
                new AuthenticationExtendedChallengePacket(cloudSignature,globalId,deviceId),
                AuthenticationExtendedChallengeResultResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        ).map(response -> {
            final ExtendedChallengeInfo localRecord = authenticationManager.challengeInfo;
            // If the handler holds no info, this throws UninitializedPropertyAccessException
            // inside map, which fails the Single.
            if (localRecord == null) {
                Intrinsics.throwUninitializedPropertyAccessException("extendedChallengeInfo");
            }
            return localRecord;
        });
    }

    /**
     * Fixed 10000 ms wait; maps the reply to its activation challenge.
     */
    @Override
    public Single<ProductActivationChallenge> startGenerateActivationChallenge() {
        return sendCommandForResponse(
                new AuthenticationGenerateActivationChallengePacket(),
                AuthenticationGenerateActivationChallengeResultResponse.class,
                Long.valueOf(10000L)
        ).map(response -> response.productActivationChallenge);
    }

    /**
     * Fixed 10000 ms wait; completes on the verification result.
     */
    @Override
    public Completable startVerifyFastActivationChallenge(String cloudType, String cloudSignature, String activationMessage) {
        return sendCommandForCompletion(
                new AuthenticationVerifyFastActivationChallengePacket(cloudType, cloudSignature, activationMessage),
                AuthenticationVerifyFastActivationChallengeResultResponse.class,
                Long.valueOf(10000L)
        );
    }

    /**
     * A null timeout means 10000 ms; maps the reply to its fast-activation challenge.
     */
    @Override
    public Single<ProductFastActivationChallenge> startGenerateFastActivationChallenge(Long timeOutMillis) {
        return sendCommandForResponse(
                new AuthenticationGenerateFastActivationChallengePacket(),
                FastActivationChallengeResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        ).map(response -> response.fastActivationChallenge);
    }

    /**
     * The four byte arrays go into one request; completes on the verification result.
     */
    @Override
    public Completable startVerifyActivationChallenge(byte[] relationshipId, byte[] relationshipPayload, byte[] setupToken, byte[] userAuthentication, Long timeOutMillis) {
        return sendCommandForCompletion(
                new AuthenticationVerifyActivationChallengePacket(relationshipId, relationshipPayload, setupToken, userAuthentication),
                AuthenticationVerifyActivationChallengeResultResponse.class,
                timeOutMillis == null ? 10000L : timeOutMillis
        );
    }

    /**
     * Completes on the first CloudGetAllResultResponse that answers the request.
     */
    @Override
    public Completable getAllCloud() {
        return sendCommandForCompletion(
                new CloudGetAllPacket(),
                CloudGetAllResultResponse.class,
                null
        );
    }

    /**
     * Maps the reply to its activation state.
     */
    @Override
    public Single<ActivationState> getCloudActivate() {
        return sendCommandForResponse(
                new CloudActivatePacket(),
                CloudActivateStatusResponse.class,
                null
        ).map(response -> response.activationState);
    }

    /**
     * Waits 30000 ms, longer than the default, and returns the synchronized properties for the
     * identifier.
     */
    @Override
    public Single<SynchronizedCloudProperties> getCloudSynchronize(int identifier) {
        return sendCommandForResponse(
                new CloudSynchronizePacket(identifier),
                CloudSynchronizeResponse.class,
                Long.valueOf(30000L)
        ).map(response -> response.syncedProperties);
    }

    /**
     * Maps the reply to its update config.
     */
    @Override
    public Single<CloudUpdateConfig> getCloudUpdateState() {
        return sendCommandForResponse(
                new CloudUpdateStatePacket(),
                CloudUpdateStateResponse.class,
                null
        ).map(response -> response.cloudUpdateConfig);
    }

    /**
     * Maps the reply to its progress status.
     */
    @Override
    public Single<CloudUpdateProgressStatus> getCloudUpdateProgressStatus() {
        return sendCommandForResponse(
                new CloudUpdateProgressPacket(),
                CloudUpdateProgressResponse.class,
                null
        ).map(response -> response.cloudUpdateProgress);
    }

    /**
     * timeOut is sent to the device inside the packet; the wait for the reply stays at the default
     * 4000 ms. The result is the seconds value from the reply.
     */
    @Override
    public Single<Long> getCloudInstallUpdate(long timeOut) {
        return sendCommandForResponse(
                new CloudInstallUpdatePacket(timeOut),
                CloudInstallUpdateResponse.class,
                null
        ).map(response -> response.numSeconds);
    }

    /**
     * Emits every packet parsed after subscription, not just replies to this one, and errors if
     * 4000 ms pass without a packet. A later call replaces the shared subject, after which only
     * the newest subscriber receives packets.
     */
    @Override
    public Observable<BmapPacket> sendCustomBmapPacket(final BmapPacket customBmapPacket) {
        return getEventPostObservable(
                PublishSubject.create(),
                customBmapPacket,
                customPacketsSubject -> customPacketsPublishSubject = customPacketsSubject
        );
    }

    /**
     * Always uses the SPP map, whatever the current transport, and throws IllegalArgumentException
     * if it holds no product-info parser.
     */
    private ProductInformationBmapPacketParser getProductInfoParserForSpp() {
        if (!sppParserMap.containsKey(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO)) {
            throw new IllegalArgumentException("Cannot find parser for " + bmapIdentifier + " with available parsers " + sppParserMap);
        }
        final ProductInformationBmapPacketParser parser = (ProductInformationBmapPacketParser) sppParserMap.get(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO);
        addIntermediateIfNeeded.perform(parser, bmapIntermediateBridge);
        return parser;
    }

    /**
     * Picks the map the same way as any other function block; see getParserFromFunctionBlock.
     */
    private ProductInformationBmapPacketParser getProductParser() {
        return (ProductInformationBmapPacketParser) getParserFromFunctionBlock(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO);
    }

    private BaseBmapPacketParser getParserFromFunctionBlock(final BmapPacket.FUNCTION_BLOCK functionBlockName) {
        // Use the BLE parser map only when connected over BLE without SPP and a BLE device is present;
        // otherwise use the SPP parser map.
        Map<BmapPacket.FUNCTION_BLOCK, BmapPacketParser> parserMap = sppParserMap;
        final ConnectedDeviceManager deviceManager = ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);
        if (null != deviceManager
                && deviceManager.isBleConnected()
                && !deviceManager.isSppConnected()
                && null != deviceManager.getBleBoseDevice()) {
            parserMap = bleParserMap;
        }

        // A missing block throws IllegalArgumentException listing the parsers the chosen map does
        // hold.
        if (!parserMap.containsKey(functionBlockName)) {
            throw new IllegalArgumentException("Cannot find parser for " + bmapIdentifier + " with available parsers " + parserMap);
        }
        final BaseBmapPacketParser parser = (BaseBmapPacketParser) parserMap.get(functionBlockName);
        // The bridge is handed over on every lookup, before the caller uses the parser.
        addIntermediateIfNeeded.perform(parser, bmapIntermediateBridge);
        return parser;
    }

    /**
     * Defaults to a 4000 ms wait and no fallback.
     */
    private <T> Single<T> getEventPostSingle(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject) {
        return getEventPostSingle(publishSubject, packet, assignPublishSubject, 4000L, null);
    }

    /**
     * 4000 ms wait; the fallback decides what replaces any error.
     */
    private <T> Single<T> getEventPostSingle(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject, final Functioned1<Throwable, Single> timeoutFallback) {
        return getEventPostSingle(publishSubject, packet, assignPublishSubject, 4000L, timeoutFallback);
    }

    /**
     * Custom wait, no fallback.
     */
    private <T> Single<T> getEventPostSingle(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject, final long timeOutMillis) {
        return getEventPostSingle(publishSubject, packet, assignPublishSubject, timeOutMillis, null);
    }

    /**
     * The subject is listened to before the packet is posted, and the first value it receives ends
     * the Single. The TimeoutException is built once, when the chain is assembled, and names the
     * packet and the wait, for example "... timed out in 4000ms".
     */
    private <T> Single<T> getEventPostSingle(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject, final long timeOutMillis, final Functioned1<Throwable, Single> timeoutFallback) {
        return publishSubject
                .asObservable()
                .mergeWith(sendWhenListened(() -> postEvent(new SendBmapPacketEvent(packet))))
                .flatMap((Func1<T, Observable<T>>) Observable::just)
                .first()
                .toSingle()
                .timeout(timeOutMillis, TimeUnit.MILLISECONDS, Single.error(generateTimeoutExceptionForPacket(packet, timeOutMillis)), Schedulers.computation())
                .onErrorResumeNext(throwable -> {
                    // Runs for any error, not only the timeout. Without a fallback the error
                    // passes through unchanged; with one, the Single the fallback returns takes
                    // its place.
                    Single<T> single = Single.error(throwable);
                    if (timeoutFallback != null) {
                        single = timeoutFallback.perform(throwable);
                    }
                    return single;
                })
                .doOnSubscribe(() -> {
                    // This doOnSubscribe sits last in the chain, so it runs before the upstream
                    // subscription. The parser therefore has the subject before the packet goes
                    // out.
                    assignPublishSubject.perform(publishSubject);
                });
    }

    /**
     * Defaults to a 4000 ms wait.
     */
    private <T> Completable getEventPostCompletable(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject) {
        return getEventPostCompletable(publishSubject, packet, assignPublishSubject, 4000L);
    }

    /**
     * Completes only when the subject completes; values are ignored. The null argument means no
     * fallback, so the wait ends in a TimeoutException.
     */
    private <T> Completable getEventPostCompletable(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject, final long timeOutMillis) {
        return Completable.fromObservable(
                publishSubject
                        .asObservable()
                        .mergeWith(sendWhenListened(() -> postEvent(new SendBmapPacketEvent(packet))))
                        .flatMap((Func1<T, Observable<T>>) Observable::just)
        )
                .timeout0(timeOutMillis, TimeUnit.MILLISECONDS, Schedulers.computation(), null)
                .doOnSubscribe(subscription -> {
                    assignPublishSubject.perform(publishSubject);
                });
    }

    /**
     * Defaults to 4000 ms between items.
     */
    private <T> Observable<T> getEventPostObservable(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject) {
        return getEventPostObservable(publishSubject, packet, assignPublishSubject, 4000L);
    }

    /**
     * The timeout restarts with each item, so the stream lives as long as values keep arriving
     * less than timeOutMillis apart. It ends only if the subject completes or errors.
     */
    private <T> Observable<T> getEventPostObservable(final PublishSubject<T> publishSubject, final BmapPacket packet, final Actionable1<PublishSubject<T>> assignPublishSubject, final long timeOutMillis) {
        return publishSubject
                .asObservable()
                .mergeWith(sendWhenListened(() -> postEvent(new SendBmapPacketEvent(packet))))
                .flatMap((Func1<T, Observable<T>>) Observable::just)
                .timeout(timeOutMillis, TimeUnit.MILLISECONDS)
                .doOnSubscribe(() -> {
                    assignPublishSubject.perform(publishSubject);
                });
    }

    /**
     * Empty, and runs the send when subscribed: merged after a reply stream, the packet goes out
     * once that stream is listened to, so a quick reply is not missed.
     */
    private static <T> Observable<T> sendWhenListened(Action0 send) {
        // Completing at once, this source never ends a merge on its own; the merged stream still
        // ends only with the reply source.
        return Observable.<T>empty().doOnSubscribe(send);
    }

    /**
     * Unsupported packets are logged and not sent, so a request built from one ends in its
     * timeout. Otherwise the packet goes straight to the BLE device if BLE is connected, SPP is
     * not and a BLE device exists. In every other case, even with nothing connected, it is posted
     * on the internal bus.
     */
    private void postEvent(SendBmapPacketEvent event) {
        if (event.getBmapPacket() instanceof UnsupportedBmapPacket) {
            ((UnsupportedBmapPacket) event.getBmapPacket()).log();
            return;
        }

        final ConnectedDeviceManager deviceManager = ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);
        if (null != deviceManager
                && deviceManager.isBleConnected()
                && !deviceManager.isSppConnected()
                && null != deviceManager.getBleBoseDevice()) {
            deviceManager.getBleBoseDevice().sendBmapPacket(event.getBmapPacket());
        } else {
            eventBusPoster.postSendBmapEvent(bmapIdentifier, event);
        }
    }

    /**
     * Packets from the event bus are handled on the main thread. A null MAC address marks them as
     * SPP, for both the log entry and the choice of parser map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBmapPacketReceivedEvent(BmapPacketReceivedEvent event) {
        parseBmapPacket(null, event.getBmapPacket());
    }

    /**
     * Passing the MAC address makes parseBmapPacket use the BLE parser map and log the BLE
     * transport.
     */
    @Override
    public void parseBleBmapPacket(final String macAddress, final BmapPacket bmapPacket) {
        parseBmapPacket(macAddress, bmapPacket);
    }

    /**
     * Drops packets with an unknown operator or function block and those from a secondary port
     * that are not allowed through. It then runs the packet through the matching parser, forwards
     * it to the custom subject, and finally decodes it onto the response stream.
     */
    private void parseBmapPacket(final String macAddress, final BmapPacket bmapPacket) {
        bmapPacket.logReceivedPacket(bmapIdentifier, null == macAddress ? BmapPacketLogEntry.Transport.BT : BmapPacketLogEntry.Transport.BLE);

        final BmapPacket.OPERATOR operation = BmapPacket.OPERATOR.getOperatorByValue(bmapPacket.getOperator());
        if (operation == null) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Unknown Operation code: " + bmapPacket.getOperator());
            return;
        }

        final BmapPacket.FUNCTION_BLOCK functionBlock = BmapPacket.FUNCTION_BLOCK.getFunctionBlockByValue(bmapPacket.getFunctionBlock());
        if (functionBlock == null) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Unknown Function block value: " + bmapPacket.getFunctionBlock());
            return;
        }
        // Error packets are only logged here, using the first payload byte as the code; they
        // continue through the rest of the method.
        if (operation.equals(BmapPacket.OPERATOR.ERROR)) {
            byte errorCode = bmapPacket.getDataPayload()[0];
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Error code: " + errorCode + " - " + BmapPacket.ERROR.getByValue(errorCode) + " : " + BmapPacket.ERROR.getByValue(errorCode).getMessage());
        }

        // A packet from a non-zero port goes on only if it is a whitelisted product-info reply, a
        // device-management routing reply, or any firmware-update packet. For example, from port 1
        // a serial-number reply is parsed and a hardware-revision reply is dropped.
        if (bmapPacket.getPort() != 0 && !isInWhiteList(bmapPacket)
                && !(bmapPacket.getFunctionBlock() == FunctionBlock.DEVICE_MANAGEMENT.id && bmapPacket.getFunction() == BmapFunction.DEVICE_MANAGEMENT_ROUTING.id)
                && bmapPacket.getFunctionBlock() != FunctionBlock.FIRMWARE_UPDATE.id) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "Packet not received from primary device port, skipping normal parsing to avoid muddling primary device data.");
            return;
        }

        Pair<BmapPacket, BmapPacket.FUNCTION_BLOCK> params = new Pair<>(bmapPacket, functionBlock);
        // The map follows the presence of a MAC address, not the connection state that
        // getParserFromFunctionBlock checks.
        Map<BmapPacket.FUNCTION_BLOCK, BmapPacketParser> parserMap = macAddress != null ? bleParserMap : sppParserMap;
        if (parserMap == null) {
            return;
        }

        // If no parser is registered for the block, nothing happens here, and the packet still
        // reaches the custom subject and the response stream.
        functionWithParserMap(parserMap).perform(params);

        // Forward to the custom packet subscriber
        if (customPacketsPublishSubject != null) {
            // Receives every packet that passed the checks above, whether or not a parser handled
            // it.
            customPacketsPublishSubject.onNext(bmapPacket);
        }

        // BMAP 3 response handling
        try {
            // Decoding runs for every packet that got this far. The connected device's relay is
            // updated before onNext, so handlers and commands see current relay state when the
            // response reaches them.
            final ConnectedBoseDevice connectedBoseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
            final Packet decodedPacket = BmapPacketFactory.decode(bmapPacket);
            final BmapResponse response = PacketParser.parse(decodedPacket);

            BmapPacketFactory.updateConnectedDeviceRelay(connectedBoseDevice, response);

            bmap3ResponseStream.onNext(response);
        } catch(BmapFunction.UnsupportedFunctionException e) {
            // Functions without a decoder are expected and only logged at debug level. Any other
            // failure is logged as a warning, and neither is rethrown, so the caller carries on
            // with the next packet.
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, e.getMessage());
        } catch(Exception e) {
            bmapLog.tag(TAG).log(BmapLog.Level.WARN, "parseBmapPacket() - Incomplete parser definition for functionBlock: %d, function: %d", bmapPacket.getFunctionBlock(), bmapPacket.getFunction());
            bmapLog.tag(TAG).log(BmapLog.Level.WARN, e);
        }
    }

    /**
     * Returns true when a parser for the packet's block exists and was run, false otherwise. The
     * bridge is attached before parsing.
     */
    private Functioned1<Pair<BmapPacket, BmapPacket.FUNCTION_BLOCK>, Boolean> functionWithParserMap(final Map<BmapPacket.FUNCTION_BLOCK, BmapPacketParser> parserMap) {
        return params -> {
            if (parserMap.containsKey(params.second)) {
                final BaseBmapPacketParser parser = (BaseBmapPacketParser) parserMap.get(params.second);
                addIntermediateIfNeeded.perform(parser, bmapIntermediateBridge);
                parser.parseBmapPacket(params.first);
                return true;
            }
            return false;
        };
    }

    /**
     * Both checks must hold. An unknown function gives null from getByValue, which the whitelist
     * does not contain, so the packet is rejected.
     */
    private boolean isInWhiteList(BmapPacket bmapPacket) {
        return BmapPacket.FUNCTION_BLOCK.getByValue(bmapPacket.getFunctionBlock()) == BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO &&
                productInfoPortWhitelist.contains(ProductInfoPackets.FUNCTIONS.getByValue(bmapPacket.getFunction()));
    }

    /**
     * The message holds the packet's log entry and the wait, for example "Timeout: <entry> timed
     * out in 4000ms".
     */
    private TimeoutException generateTimeoutExceptionForPacket(final BmapPacket bmapPacket, final long timeOutMillis) {
        final BmapPacketLogEntry logEntry = new BmapPacketLogEntry(bmapPacket);
        return new TimeoutException("Timeout: " + logEntry.toString() + " timed out in " + timeOutMillis + "ms");
    }

    /**
     * A product id or variant change is treated by the firmware manager as a disconnect, if the
     * manager exists. It runs on the posting thread, since no thread mode is given.
     */
    @Subscribe
    public void onProductIdAndVariantChangedEvent(ProductIdAndVariantChangedEvent event) {
        if (firmwareUpdateManager != null) {
            firmwareUpdateManager.onDisconnected();
        }
    }

    /**
     * Posts straight to the internal bus, skipping postEvent's BLE choice and its check for
     * unsupported packets.
     */
    void sendBmapGetVersion() {
        eventBusPoster.postSendBmapEvent(
                bmapIdentifier,
                new SendBmapPacketEvent(ProductInfoPackets.getBmapVersionPacket())
        );
    }

    /**
     * Reads the device's name and address before anything changes, so the DisconnectedEvent can
     * carry them; both stay null if no connected device is found. It then signals the
     * SPP-disconnect relay, updates the device manager under the class lock, and posts the event
     * to the main bus.
     */
    @Override
    public void resetSppConnectionState() {
        if(firmwareUpdateManager != null) {
            firmwareUpdateManager.onDisconnected();
        }

        String deviceName = null;
        String deviceMac = null;

        final ConnectedBoseDevice connectedBoseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
        if(connectedBoseDevice != null) {
            deviceName = connectedBoseDevice.getDeviceName();
            deviceMac = connectedBoseDevice.getFormattedMacAddress();
            connectedBoseDevice.getSppDisconnectionBehaviorRelay().accept(true);
        }

        // The lock is the ConnectedDeviceManager class object, shared with any other code that
        // synchronizes on it.
        synchronized (ConnectedDeviceManager.class) {
            ConnectedDeviceManager deviceManager = ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);
            if (deviceManager != null) {
                deviceManager.onSppDisconnected();
            }
        }

        eventBusPoster.postEventToMainBus(new DisconnectedEvent(deviceName, deviceMac), 1);
    }

    /**
     * Marks the SPP product-info parser as not loaded before the shared reset runs. That lookup
     * throws IllegalArgumentException if the SPP map has no product-info parser.
     */
    @Subscribe
    public void onSppDisconnectedEvent(SppDisconnectedEvent event) {
        getProductInfoParserForSpp().setLoaded(false);
        if (firmwareUpdateManager != null) {
            firmwareUpdateManager.onDisconnected();
        }
        resetSppConnectionState();
    }

    /**
     * Completes on the first AugmentedRealityGetAllResult that answers the request.
     */
    @Override
    public Completable getAllAR() {
        return sendCommandForCompletion(
                new StartAugmentedRealityGetAll(),
                AugmentedRealityGetAllResult.class,
                null
        );
    }

    /**
     * Builds the service from the reply's client and streaming status.
     */
    @Override
    public Single<ARService> getARStatus() {
        return sendCommandForResponse(
                new GetAugmentedRealityStatus(),
                AugmentedRealityStatusResponse.class,
                null
        ).map(response ->
                new ARService(
                        response.clientStatus,
                        response.streamingStatus
                )
        );
    }

    /**
     * Encodes the packet and sends it over SPP whenever SPP is connected, and over BLE only
     * otherwise. This order differs from postEvent, which prefers BLE when SPP is down. It throws
     * IllegalStateException when there is no device manager, when BLE is connected without a
     * device, or when nothing is connected.
     */
    private void sendBmap3Packet(Packet packet) {
        final ConnectedDeviceManager deviceManager = ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);

        BmapPacket bmapPacket = BmapPacketFactory.encode(packet, null);
        SendBmapPacketEvent event = new SendBmapPacketEvent(bmapPacket);

        if(deviceManager == null) {
            throw new IllegalStateException("No ConnectedDeviceManager defined for identifier");
        }

        if(deviceManager.isSppConnected()) {
            eventBusPoster.postSendBmapEvent(bmapIdentifier, event);
        }
        else if(deviceManager.isBleConnected()) {
            final BleBoseDevice bleDevice = deviceManager.getBleBoseDevice();
            if(bleDevice != null) {
                bleDevice.sendBmapPacket(event.getBmapPacket());
            }
            else {
                throw new IllegalStateException("Product is connected over BLE, but does not have a device");
            }
        }
        else {
            throw new IllegalStateException("Product is not connected");
        }
    }

    /**
     * The send happens inside the response-stream chain, once the chain listens to the stream (so a
     * quick reply is not missed), and is followed by the error check and the filter: a reply of the class that answers the packet (BmapResponse.answers) counts only within the timeout, which is 4000 ms
     * when timeoutMillis is null.
     */
    private <T> Observable<T> sendCommandForStream(final Packet packet, final Class<T> respKlazz, final Long timeoutMillis) {
        // The timeout starts at subscription and restarts only on items that pass the filter.
        // Since callers take first(), it works as one deadline from the send.
        return bmap3ResponseStream
                .mergeWith(sendWhenListened(() -> sendBmap3Packet(packet)))
                .flatMap(throwIfErrorResponseForCommand(packet))
                .filter(response -> respKlazz.isInstance(response) && response.answers(packet))
                .cast(respKlazz)
                .timeout(timeoutMillis == null ? 4000L : timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Matches by class alone, without answers(packet), so any response of a listed class ends the
     * wait, even one produced by another request.
     */
    @SafeVarargs
    private final Observable<?> sendCommandForStream(final Packet packet, final Long timeoutMillis, final Class<? extends BmapResponse>... responseClazzes) {
        return bmap3ResponseStream
                .mergeWith(sendWhenListened(() -> sendBmap3Packet(packet)))
                .flatMap(throwIfErrorResponseForCommand(packet))
                .filter(bmapResponse -> any(responseClazzes, clazz -> clazz.isInstance(bmapResponse)))
                .timeout(timeoutMillis == null ? 4000L : timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks the entries in order and stops at the first match. An empty array gives false, so a
     * call with no classes can only end by timeout.
     */
    private static <T> boolean any(T[] array, Func1<T, Boolean> predicate) {
        for(T val : array) {
            if(predicate.call(val)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An error fails the command only when it carries the same function as the sent packet. Errors
     * for other functions pass through and are then dropped by the class filter. Both direct error
     * responses and responses that embed an error are checked. Of several pending commands of that
     * function, only the first to see the error (the oldest, see claimedError) fails.
     */
    private Func1<? super BmapResponse, ? extends Observable<? extends BmapResponse>> throwIfErrorResponseForCommand(Packet packet) {
        return response -> {
            BmapErrorResponse err;
            if (response instanceof BmapErrorProvider) {
                err = ((BmapErrorProvider) response).getErrorResponse();
            } else if (response instanceof BmapErrorResponse) {
                err = (BmapErrorResponse) response;
            } else {
                err = null;
            }

            // The comparison is by identity. The same error object, pushed once to every pending
            // command, is claimed by the first subscriber to see it; an error carried in a
            // different object can be claimed again.
            if (null != err && packet.function == err.packet.function && err != claimedError) {
                claimedError = err;
                return Observable.error(err);
            } else {
                return Observable.just(response);
            }
        };
    }

    /**
     * Ends with the first matching response, or with the stream's error, such as the timeout or a
     * claimed device error.
     */
    private <T> Single<T> sendCommandForResponse(final Packet packet, final Class<T> respKlazz, final Long timeoutMillis) {
        return sendCommandForStream(packet, respKlazz, timeoutMillis)
                .first()
                .toSingle();
    }

    /**
     * Completes when the first matching response arrives; that response's value is dropped.
     */
    private Completable sendCommandForCompletion(final Packet packet, final Class<?> respKlazz, final Long timeoutMillis) {
        return Completable.fromObservable(
                sendCommandForStream(packet, respKlazz, timeoutMillis).first()
        );
    }

    /**
     * Completes on the first response of any listed class; the response itself is dropped.
     */
    @SafeVarargs
    private final Completable sendCommandForCompletion(final Packet packet, final Long timeoutMillis, final Class<? extends BmapResponse>... responseClasses) {
        return Completable.fromObservable(
                sendCommandForStream(packet, timeoutMillis, responseClasses).first()
        );

    }

    /**
     * With no connected device, the call on the null reference throws NullPointerException, which
     * is caught here and gives an empty list. Otherwise the result is the relay's first value, or
     * the empty list if the relay completes with none.
     */
    private io.reactivex.Single<List<PairedDevice>> getPopulatedPairedDeviceList() {
        final ConnectedBoseDevice connectedBoseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
        try {
            final io.reactivex.Observable devices = connectedBoseDevice.getPairedDeviceBehaviorRelay().hide();
            final List<PairedDevice> devicesDefault = Collections.<PairedDevice>emptyList();
            ObjectHelper.requireNonNull(devicesDefault, "defaultItem is null");

            return devices.first(devicesDefault);
        } catch (NullPointerException e) {
            return io.reactivex.Single.just(Collections.<PairedDevice>emptyList());
        }
    }
}
