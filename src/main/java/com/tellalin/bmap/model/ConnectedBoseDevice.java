/*
 * Models one connected product as a hub of live state, keyed by the BMAP identifier taken from the
 * scanned device it was built from. Most properties are RxRelay BehaviorRelays exposed through
 * getters: code elsewhere pushes values with accept, and each subscriber first receives the latest
 * value and then every later one. A second store is the greenrobot EventBus that EventBusManager
 * hands out for the same identifier. Many query methods read sticky events from that bus and fall
 * back to null, false, true or a zero battery level when no event has arrived. Instances are built
 * only through Create, and tearDown destroys the per-identifier bus.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.AnrEvent;
import com.tellalin.bmap.event.bmap_internal.FirmwareUpdateVersionEvent;
import com.tellalin.bmap.event.external.audiomanagement.VolumeEvent;
import com.tellalin.bmap.event.external.firmware.FirmwareTransferProgress;
import com.tellalin.bmap.event.external.firmware.FirmwareUpToDateEvent;
import com.tellalin.bmap.event.external.firmware.FirmwareUpdateBusyEvent;
import com.tellalin.bmap.event.external.firmware.FirmwareUpdateReadyEvent;
import com.tellalin.bmap.event.external.productinfo.ComponentDevicesEvent;
import com.tellalin.bmap.event.external.productinfo.FirmwareVersionEvent;
import com.tellalin.bmap.event.external.productinfo.GetFunctionBlocksEvent;
import com.tellalin.bmap.event.external.productinfo.HardwareRevisionEvent;
import com.tellalin.bmap.event.external.productinfo.MasterPuppetSerialNumberEvent;
import com.tellalin.bmap.event.external.productinfo.SerialNumberEvent;
import com.tellalin.bmap.event.external.settings.ActionButtonPressEvent;
import com.tellalin.bmap.event.external.settings.AlertsEvent;
import com.tellalin.bmap.event.external.settings.BassControlEvent;
import com.tellalin.bmap.event.external.settings.CncEvent;
import com.tellalin.bmap.event.external.settings.MultiPointEvent;
import com.tellalin.bmap.event.external.settings.VoicePromptEvent;
import com.tellalin.bmap.event.external.status.BatteryLevelEvent;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.machines.Destructable;
import com.tellalin.bmap.model.audio.AudioStatus;
import com.tellalin.bmap.model.audio.Channels;
import com.tellalin.bmap.model.audio.LatencyLevel;
import com.tellalin.bmap.model.audio.NowPlayingInfo;
import com.tellalin.bmap.model.audio.SourceInfo;
import com.tellalin.bmap.model.audio.VolumeLevel;
import com.tellalin.bmap.model.augmentedreality.ARService;
import com.tellalin.bmap.model.authentication.SupportedCiphers;
import com.tellalin.bmap.model.cloud.CloudUpdateConfig;
import com.tellalin.bmap.model.cloud.CloudUpdateProgressStatus;
import com.tellalin.bmap.model.cloud.SynchronizedCloudProperties;
import com.tellalin.bmap.model.control.ChirpInfo;
import com.tellalin.bmap.model.datacollection.DataCollectionEnable;
import com.tellalin.bmap.model.datacollection.RecordHolder;
import com.tellalin.bmap.model.datacollection.UidState;
import com.tellalin.bmap.model.devicemanagement.ConnectFailedInfo;
import com.tellalin.bmap.model.devicemanagement.ConnectSuccessfulInfo;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.devicemanagement.MusicShareInfo;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ActivationState;
import com.tellalin.bmap.model.enums.BmapRole;
import com.tellalin.bmap.model.enums.ClientInteractionState;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.P2PConnectionType;
import com.tellalin.bmap.model.enums.PowerState;
import com.tellalin.bmap.model.enums.TeamsButtonMode;
import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.enums.WifiNetworkState;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.AuthenticationPackets;
import com.tellalin.bmap.model.factories.SettingsPackets;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateState;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLimits;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLiveMetrics;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import com.tellalin.bmap.model.notification.NotificationByFunction;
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
import com.tellalin.bmap.model.status.ButtonStatus;
import com.tellalin.bmap.model.status.InEarStatus;
import com.tellalin.bmap.model.status.UnifiedCommunicationsLink;
import com.tellalin.bmap.model.vpa.SupportedVoicePersonalAssistantInfo;
import com.tellalin.bmap.model.vpa.WakeUpWordInfo;
import com.tellalin.bmap.model.wifi.AvailableNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.jakewharton.rxrelay2.BehaviorRelay;
import org.greenrobot.eventbus.EventBus;
import app.device.OneRecord;
import app.device.SettingsOnHeadDetectionResponse;
import rx.subjects.PublishSubject;

/**
 * Represents a connected Bose product (such as bose headphones).
 * This represents something that is currently connected, and therefore this model could include
 * property values that are changing over time.
 * <p>
 * How a product is connected doesn't matter, an instance of this object can be created by passing
 * in a {@link ScannedBoseDevice} to the {@link ConnectedBoseDevice#Create(ScannedBoseDevice)} method,
 * but the connected device will maintain a reference to the {@link ScannedBoseDevice} used to create it.
 */
public class ConnectedBoseDevice extends BaseBoseDevice implements Destructable {
    public static final String ANY_HARDWARE_REV = "*";
    /**
     * Local-only timeout value in minutes. It stays 0 until setStandbyTimerMinutes is called, and
     * nothing in this class keeps it in step with standbyTimerBehaviorRelay; toString reads this
     * field.
     */
    private int standbyTimerMinutes;
    /**
     * These relays are created during field initialisation, before the constructor body runs. Like
     * every relay here except the firmware update state, they start empty: getValue returns null
     * and a subscriber gets nothing until a value is accepted.
     */
    private final BehaviorRelay<Boolean> productActivationStatusRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceDirectionality> hearingAssistanceDirectionalityRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceLimits> hearingAssistanceLimitsRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceMuting> hearingAssistanceMutingRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceBoostEq> hearingAssistanceBoostEqRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> hearingAssistanceGlobalMuteRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceOffsets> hearingAssistanceOffsetsRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceLoudness> hearingAssistanceLoudnessRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceAlgorithmControl> hearingAssistanceAlgorithmControlRelay = BehaviorRelay.create();
    private final BehaviorRelay<HearingAssistanceLiveMetrics> hearingAssistanceLiveMetricsRelay = BehaviorRelay.create();
    private final BehaviorRelay<Integer> hearingAssistanceDoffAutoOffTimeRelay = BehaviorRelay.create();
    private final BehaviorRelay<Version> hearingAssistanceFunctionBlockInfoRelay = BehaviorRelay.create();
    private final BehaviorRelay<UidState> uidBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<DataCollectionEnable> dataCollectionEnableEventBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<RecordHolder> dataCollectionRecordBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<OneRecord> dataCollectionOneRecordBehaviorRelay = BehaviorRelay.create();
    /**
     * Holds a FunctionBlocksBitSet. It is a third source of function-block data beside
     * functionBlocksBehaviorRelay and the sticky GetFunctionBlocksEvent, and none of these three
     * is derived from another in this class.
     */
    private final BehaviorRelay<FunctionBlocksBitSet> notificationByFBlockRelay = BehaviorRelay.create();
    private final BehaviorRelay<NotificationByFunction> notificationByFunctionRelay = BehaviorRelay.create();

    /**
     * Set in the constructor but marked transient, so Java serialization leaves it null in a
     * restored copy. Only getEventBus refills it from EventBusManager; the other methods use the
     * field directly.
     */
    private transient EventBus eventBus;

    /**
     * The scanned device passed to Create is kept as given for the object's lifetime. Its BMAP
     * identifier also keys the base class, the event bus and the ConnectionsManager lookup in
     * getBmap.
     */
    private final ScannedBoseDevice scannedBoseDevice;

    /**
     * Represents whether this device is presently actively connected via SPP
     */
    private boolean sppConnected;

    /**
     * The disconnection relays are separate from the sppConnected and bleConnected flags. This
     * class never updates one from the other, so code that changes link state must update both if
     * it wants them to agree.
     */
    private final BehaviorRelay<Boolean> sppDisconnectionBehaviorRelay;

    /**
     * Represents whether this device is presently actively connected via BLE
     */
    private boolean bleConnected;

    private final BehaviorRelay<Boolean> bleDisconnectionBehaviorRelay;

    /**
     * BehaviorRelay keeps only the latest value, so a late subscriber sees the most recent
     * BmapPacket and none of the earlier ones.
     */
    private final BehaviorRelay<BmapPacket> bmapEventBehaviorRelay;

    private final BehaviorRelay<ProductIdVariant> productIdVariantBehaviorRelay;

    private final BehaviorRelay<Version> firmwareVersionBehaviorRelay;

    private final BehaviorRelay<SerialNumber> serialNumberBehaviorRelay;

    private final BehaviorRelay<Calendar> dateOfManufactureBehaviorRelay;

    private final BehaviorRelay<String> hardwareRevisionBehaviorRelay;

    /**
     * Each byte[] entry is a raw device address. getComponentDevices reads the sticky
     * ComponentDevicesEvent instead of this relay, so the two can differ.
     */
    private final BehaviorRelay<List<byte[]>> componentDevicesBehaviorRelay;

    private final BehaviorRelay<String> privateMacAddressBehaviorRelay;

    /**
     * isFBlockSupported reads this array. Until a value is accepted it returns false for every
     * block.
     */
    private final BehaviorRelay<BmapPacket.FUNCTION_BLOCK[]> functionBlocksBehaviorRelay;

    private final BehaviorRelay<UnifiedCommunicationsConfig> unifiedCommunicationsConfigBehaviorRelay;

    private final BehaviorRelay<ProductName> productNameBehaviorRelay;

    private final BehaviorRelay<VoicePromptConfig> voicePromptConfigBehaviorRelay;

    /**
     * Relay form of the standby timer. It is independent of the standbyTimerMinutes int that the
     * getter and setter below use.
     */
    private final BehaviorRelay<Integer> standbyTimerBehaviorRelay;

    private final BehaviorRelay<CncLevel> cncLevelBehaviorRelay;

    private final BehaviorRelay<AnrConfig> anrConfigBehaviorRelay;

    private final BehaviorRelay<BassLevel> bassLevelBehaviorRelay;

    private BehaviorRelay<RangeControlStatus> rangeControlStatusBehaviorRelay;

    private final BehaviorRelay<AlertsConfig> alertsConfigBehaviorRelay;

    private final BehaviorRelay<ButtonConfig> buttonConfigBehaviorRelay;

    private final BehaviorRelay<MultipointConfig> multipointConfigBehaviorRelay;

    private final BehaviorRelay<SidetoneConfig> sidetoneConfigBehaviorRelay;

    private final BehaviorRelay<Boolean> cncPersistenceBehaviorRelay;

    private final BehaviorRelay<CncPresets> cncPresetsBehaviorRelay;

    private final BehaviorRelay<Boolean> conversationModeBehaviorRelay;

    private final BehaviorRelay<SettingsOnHeadDetectionResponse> onHeadDetectionBehaviorRelay;

    private final BehaviorRelay<Boolean> motionInactivityAutoOffBehaviorRelay;

    private final BehaviorRelay<Boolean> flipToOffBehaviorRelay;

    private final BehaviorRelay<InEarStatus> inEarStatusBehaviorRelay;

    private final BehaviorRelay<TeamsButtonMode> teamsButtonModeBehaviorRelay;

    /**
     * Single-level battery relay, marked deprecated. batteryInfoBehaviorRelay, declared next,
     * carries a list of levels.
     */
    @Deprecated
    private final BehaviorRelay<BatteryLevel> batteryLevelBehaviorRelay;

    private final BehaviorRelay<List<BatteryLevel>> batteryInfoBehaviorRelay;

    private final BehaviorRelay<Boolean> auxCableBehaviorRelay;

    private final BehaviorRelay<Boolean> chargerDetectBehaviorRelay;

    private final BehaviorRelay<UnifiedCommunicationsLink> unifiedCommunicationsLinkBehaviorRelay;

    private final BehaviorRelay<ButtonStatus> buttonStatusBehaviorRelay;

    private final BehaviorRelay<P2PConnectionType> p2PModeBehaviorRelay;

    /**
     * isMultipoint, countOfConnectedDevices and getPairedDeviceList all read the latest list from
     * this relay. An empty relay counts as zero connected devices.
     */
    private final BehaviorRelay<List<PairedDevice>> pairedDeviceBehaviorRelay;

    /**
     * Raw routing address bytes. getRoutingMacAddress turns an empty array into null, so callers
     * never see a zero-length address.
     */
    private final BehaviorRelay<byte[]> routingBehaviorRelay;

    /**
     * getSharedDevice reads the paired device from the latest MusicShareInfo held here.
     */
    private final BehaviorRelay<MusicShareInfo> musicShareBehaviorRelay;

    private final BehaviorRelay<ArrayList<MusicShareMode>> supportedMusicShareModesBehaviorRelay;

    private final BehaviorRelay<DisconnectInfo> disconnectBehaviorRelay;

    private final BehaviorRelay<ConnectFailedInfo> connectFailedBehaviorRelay;

    private final BehaviorRelay<ConnectSuccessfulInfo> connectSuccessfulBehaviorRelay;

    /**
     * This is the only relay seeded in the constructor, with FirmwareUpdateState.IDLE. Subscribers
     * therefore always get a state immediately, and getValue does not return null.
     */
    private final BehaviorRelay<FirmwareUpdateState> firmwareUpdateStateBehaviorRelay;

    /**
     * This is a PublishSubject from the rx package (RxJava 1), not an rxrelay2 BehaviorRelay. It
     * replays nothing: a subscriber only sees transfer progress emitted after it subscribes, and
     * it must subscribe through the RxJava 1 API.
     */
    private final PublishSubject<FirmwareTransferProgress> firmwareTransferProgressBehaviorSubject;

    private final BehaviorRelay<ReleaseVersion> newFirmwareVersionBehaviorRelay;

    private final BehaviorRelay<SourceInfo> sourceInfoBehaviorRelay;

    private final BehaviorRelay<AudioManagementPackets.SupportedAudioControls> supportedAudioControlsBehaviorRelay;

    private final BehaviorRelay<AudioStatus> audioStatusBehaviorRelay;

    private final BehaviorRelay<VolumeLevel> volumeLevelBehaviorRelay;

    /**
     * A plain object rather than a relay. It is created once in the constructor, and
     * getNowPlayingInfo returns that same instance each time.
     */
    private final NowPlayingInfo nowPlayingInfo;

    private final BehaviorRelay<LatencyLevel> latencyBehaviorRelay;

    private final BehaviorRelay<Channels> channelsBehaviorRelay;

    private final BehaviorRelay<ChirpInfo> chirpInfoBehaviorRelay;

    private final BehaviorRelay<Integer> chirpDurationBehaviorRelay;

    private final BehaviorRelay<BmapRole> bmapRoleBehaviorRelay;

    private final BehaviorRelay<PowerState> powerStateBehaviorRelay;

    private final BehaviorRelay<ClientInteractionState> clientInteractionStateBehaviorRelay;

    private final BehaviorRelay<SupportedVoicePersonalAssistantInfo> supportedVpaBehaviorRelay;

    private final BehaviorRelay<WakeUpWordInfo> wakeUpWordBehaviorRelay;

    private final BehaviorRelay<AvailableNetwork> availableNetworkBehaviorRelay;

    private final BehaviorRelay<WifiNetworkState> wifiNetworkStateBehaviorRelay;

    private final BehaviorRelay<ActivationState> activateCloudBehaviorRelay;

    private final BehaviorRelay<SynchronizedCloudProperties> synchronizeCloudBehaviorRelay;

    private final BehaviorRelay<CloudUpdateConfig> updateStateCloudBehaviorRelay;

    /**
     * Exposed through getUpdateProgressCloudBehaviorRelay, whose name differs from this field's.
     */
    private final BehaviorRelay<CloudUpdateProgressStatus> updateStateProgressBehaviorRelay;

    private final BehaviorRelay<Long> installUpdateCloudBehaviorRelay;

    private final BehaviorRelay<SupportedCiphers> supportedCiphersBehaviorRelay;

    private final BehaviorRelay<AuthenticationPackets.SupportedFunctions> authenticationSupportedFunctionsRelay;

    private final BehaviorRelay<ARService> arServiceBehaviorRelay;

    private final BehaviorRelay<Integer> peerIdBehaviorRelay;

    /**
     * Only way to build an instance, since the constructor is private. The relays are all created
     * first, then transferBaseDeviceValues runs with the scanned device as source and the new
     * device as target, and only after that is the object returned.
     */
    public static ConnectedBoseDevice Create(ScannedBoseDevice scannedBoseDevice) {
        final ConnectedBoseDevice boseDevice = new ConnectedBoseDevice(scannedBoseDevice);

        // Runs after construction so that every relay and the event bus already exist when values
        // are copied onto the new device.
        transferBaseDeviceValues(scannedBoseDevice, boseDevice);
        return boseDevice;
    }

    /**
     * Private so that callers go through Create. That guarantees transferBaseDeviceValues runs
     * before anyone gets the object.
     */
    private ConnectedBoseDevice(ScannedBoseDevice scannedBoseDevice) {
        super(scannedBoseDevice.getBmapIdentifier());
        // The bus comes from EventBusManager keyed by the BMAP identifier, the same key used by
        // getEventBus and tearDown. Sticky events posted for that identifier are visible through
        // this device.
        this.eventBus = EventBusManager.busFor(scannedBoseDevice.getBmapIdentifier());

        this.scannedBoseDevice = scannedBoseDevice;

        this.sppDisconnectionBehaviorRelay = BehaviorRelay.create();
        this.bleDisconnectionBehaviorRelay = BehaviorRelay.create();

        this.bmapEventBehaviorRelay = BehaviorRelay.create();
        this.productIdVariantBehaviorRelay = BehaviorRelay.create();
        this.firmwareVersionBehaviorRelay = BehaviorRelay.create();
        this.serialNumberBehaviorRelay = BehaviorRelay.create();
        this.dateOfManufactureBehaviorRelay = BehaviorRelay.create();
        this.hardwareRevisionBehaviorRelay = BehaviorRelay.create();
        this.componentDevicesBehaviorRelay = BehaviorRelay.create();
        this.privateMacAddressBehaviorRelay = BehaviorRelay.create();
        this.functionBlocksBehaviorRelay = BehaviorRelay.create();
        this.unifiedCommunicationsConfigBehaviorRelay = BehaviorRelay.create();
        this.productNameBehaviorRelay = BehaviorRelay.create();
        this.voicePromptConfigBehaviorRelay = BehaviorRelay.create();
        this.standbyTimerBehaviorRelay = BehaviorRelay.create();
        this.cncLevelBehaviorRelay = BehaviorRelay.create();
        this.anrConfigBehaviorRelay = BehaviorRelay.create();
        this.bassLevelBehaviorRelay = BehaviorRelay.create();
        this.rangeControlStatusBehaviorRelay = BehaviorRelay.create();
        this.alertsConfigBehaviorRelay = BehaviorRelay.create();
        this.buttonConfigBehaviorRelay = BehaviorRelay.create();
        this.multipointConfigBehaviorRelay = BehaviorRelay.create();
        this.sidetoneConfigBehaviorRelay = BehaviorRelay.create();
        this.cncPersistenceBehaviorRelay = BehaviorRelay.create();
        this.cncPresetsBehaviorRelay = BehaviorRelay.create();
        this.conversationModeBehaviorRelay = BehaviorRelay.create();
        this.onHeadDetectionBehaviorRelay = BehaviorRelay.create();
        this.motionInactivityAutoOffBehaviorRelay = BehaviorRelay.create();
        this.flipToOffBehaviorRelay = BehaviorRelay.create();
        this.inEarStatusBehaviorRelay = BehaviorRelay.create();
        this.teamsButtonModeBehaviorRelay = BehaviorRelay.create();
        this.batteryLevelBehaviorRelay = BehaviorRelay.create();
        this.batteryInfoBehaviorRelay = BehaviorRelay.create();
        this.auxCableBehaviorRelay = BehaviorRelay.create();
        this.chargerDetectBehaviorRelay = BehaviorRelay.create();
        this.unifiedCommunicationsLinkBehaviorRelay = BehaviorRelay.create();
        this.buttonStatusBehaviorRelay  = BehaviorRelay.create();
        this.p2PModeBehaviorRelay       = BehaviorRelay.create();
        this.pairedDeviceBehaviorRelay  = BehaviorRelay.create();
        this.routingBehaviorRelay  = BehaviorRelay.create();
        this.musicShareBehaviorRelay =  BehaviorRelay.create();
        this.supportedMusicShareModesBehaviorRelay = BehaviorRelay.create();
        this.disconnectBehaviorRelay = BehaviorRelay.create();
        this.connectFailedBehaviorRelay = BehaviorRelay.create();
        this.connectSuccessfulBehaviorRelay = BehaviorRelay.create();
        this.firmwareUpdateStateBehaviorRelay = BehaviorRelay.create();
        // Seeding here is why firmwareUpdateStateBehaviorRelay is never empty. Removing this line
        // would give early subscribers no state and make getValue return null.
        this.firmwareUpdateStateBehaviorRelay.accept( FirmwareUpdateState.IDLE );
        // Created with PublishSubject.create, so there is no initial value and no replay of
        // earlier progress.
        this.firmwareTransferProgressBehaviorSubject = PublishSubject.create();
        this.newFirmwareVersionBehaviorRelay = BehaviorRelay.create();
        this.sourceInfoBehaviorRelay = BehaviorRelay.create();
        this.supportedAudioControlsBehaviorRelay = BehaviorRelay.create();
        this.audioStatusBehaviorRelay = BehaviorRelay.create();
        this.volumeLevelBehaviorRelay = BehaviorRelay.create();
        // The single NowPlayingInfo instance for this device. Changes to now-playing data must go
        // into this object, because it is never replaced.
        this.nowPlayingInfo = new NowPlayingInfo();
        this.latencyBehaviorRelay = BehaviorRelay.create();
        this.channelsBehaviorRelay = BehaviorRelay.create();
        this.chirpInfoBehaviorRelay = BehaviorRelay.create();
        this.chirpDurationBehaviorRelay = BehaviorRelay.create();
        this.bmapRoleBehaviorRelay = BehaviorRelay.create();
        this.powerStateBehaviorRelay = BehaviorRelay.create();
        this.clientInteractionStateBehaviorRelay = BehaviorRelay.create();
        this.supportedVpaBehaviorRelay = BehaviorRelay.create();
        this.wakeUpWordBehaviorRelay = BehaviorRelay.create();
        this.availableNetworkBehaviorRelay = BehaviorRelay.create();
        this.wifiNetworkStateBehaviorRelay = BehaviorRelay.create();
        this.activateCloudBehaviorRelay = BehaviorRelay.create();
        this.synchronizeCloudBehaviorRelay = BehaviorRelay.create();
        this.updateStateCloudBehaviorRelay = BehaviorRelay.create();
        this.updateStateProgressBehaviorRelay = BehaviorRelay.create();
        this.installUpdateCloudBehaviorRelay = BehaviorRelay.create();
        this.supportedCiphersBehaviorRelay = BehaviorRelay.create();
        this.authenticationSupportedFunctionsRelay = BehaviorRelay.create();
        this.arServiceBehaviorRelay = BehaviorRelay.create();
        this.peerIdBehaviorRelay = BehaviorRelay.create();
    }

    /**
     * Most getters from here on return the relay or subject itself, not its current value. Callers
     * can subscribe, read getValue, or push with accept, and the field is assigned once in the
     * shown code, so every call returns the same relay.
     */
    public BehaviorRelay<Boolean> getSppDisconnectionBehaviorRelay() {
        return sppDisconnectionBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getBleDisconnectionBehaviorRelay() {
        return bleDisconnectionBehaviorRelay;
    }

    public BehaviorRelay<BmapPacket> getBmapEventBehaviorRelay() {
        return bmapEventBehaviorRelay;
    }

    public BehaviorRelay<ProductIdVariant> getProductIdVariantBehaviorRelay() {
        return productIdVariantBehaviorRelay;
    }

    public BehaviorRelay<Integer> getPeerIdBehaviorRelay() {
        return peerIdBehaviorRelay;
    }

    public BehaviorRelay<Version> getFirmwareVersionBehaviorRelay() {
        return firmwareVersionBehaviorRelay;
    }

    public BehaviorRelay<SerialNumber> getSerialNumberBehaviorRelay() {
        return serialNumberBehaviorRelay;
    }

    public BehaviorRelay<Calendar> getDateOfManufactureBehaviorRelay() {
        return dateOfManufactureBehaviorRelay;
    }

    public BehaviorRelay<String> getHardwareRevisionBehaviorRelay() {
        return hardwareRevisionBehaviorRelay;
    }

    /**
     * The list's byte arrays are raw addresses as stored. The relay holds the list reference it
     * was given.
     */
    public BehaviorRelay<List<byte[]>> getComponentDevicesBehaviorRelay() {
        return componentDevicesBehaviorRelay;
    }

    public BehaviorRelay<String> getPrivateMacAddressBehaviorRelay() {
        return privateMacAddressBehaviorRelay;
    }

    public BehaviorRelay<BmapPacket.FUNCTION_BLOCK[]> getFunctionBlocksBehaviorRelay() {
        return functionBlocksBehaviorRelay;
    }

    public BehaviorRelay<UnifiedCommunicationsConfig> getUnifiedCommunicationsConfigBehaviorRelay() {
        return unifiedCommunicationsConfigBehaviorRelay;
    }

    public BehaviorRelay<ProductName> getProductNameBehaviorRelay() {
        return productNameBehaviorRelay;
    }

    public BehaviorRelay<VoicePromptConfig> getVoicePromptConfigBehaviorRelay() {
        return voicePromptConfigBehaviorRelay;
    }

    /**
     * Returns the relay form of the standby timer. getStandbyTimerMinutes reads the separate int
     * field instead.
     */
    public BehaviorRelay<Integer> getStandbyTimerBehaviorRelay() {
        return standbyTimerBehaviorRelay;
    }

    public BehaviorRelay<CncLevel> getCncLevelBehaviorRelay() {
        return cncLevelBehaviorRelay;
    }

    public BehaviorRelay<AnrConfig> getAnrConfigBehaviorRelay() {
        return anrConfigBehaviorRelay;
    }

    public BehaviorRelay<BassLevel> getBassLevelBehaviorRelay() {
        return bassLevelBehaviorRelay;
    }

    /**
     * This field is not final, unlike most of its neighbours, so the getter returns whatever relay
     * the field holds when it is called.
     */
    public BehaviorRelay<RangeControlStatus> getRangeControlStatusBehaviorRelay() {
        return rangeControlStatusBehaviorRelay;
    }

    public BehaviorRelay<AlertsConfig> getAlertsConfigBehaviorRelay() {
        return alertsConfigBehaviorRelay;
    }

    public BehaviorRelay<ButtonConfig> getButtonConfigBehaviorRelay() {
        return buttonConfigBehaviorRelay;
    }

    public BehaviorRelay<MultipointConfig> getMultipointConfigBehaviorRelay() {
        return multipointConfigBehaviorRelay;
    }

    public BehaviorRelay<SidetoneConfig> getSidetoneConfigBehaviorRelay() {
        return sidetoneConfigBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getCncPersistenceBehaviorRelay() {
        return cncPersistenceBehaviorRelay;
    }

    public BehaviorRelay<CncPresets> getCncPresetsBehaviorRelay() {
        return cncPresetsBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getConversationModeBehaviorRelay() {
        return conversationModeBehaviorRelay;
    }

    public BehaviorRelay<SettingsOnHeadDetectionResponse> getOnHeadDetectionBehaviorRelay() {
        return onHeadDetectionBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getMotionInactivityAutoOffBehaviorRelay() {
        return motionInactivityAutoOffBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getFlipToOffBehaviorRelay() {
        return flipToOffBehaviorRelay;
    }

    public BehaviorRelay<TeamsButtonMode> getTeamsButtonModeBehaviorRelay() {
        return teamsButtonModeBehaviorRelay;
    }

    /**
     * Deprecated single-level battery relay. New listeners can use getBatteryInfoBehaviorRelay,
     * which carries a list of BatteryLevel values.
     */
    @Deprecated
    public BehaviorRelay<BatteryLevel> getBatteryLevelBehaviorRelay() {
        return batteryLevelBehaviorRelay;
    }

    public BehaviorRelay<List<BatteryLevel>> getBatteryInfoBehaviorRelay() {
        return batteryInfoBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getAuxCableBehaviorRelay() {
        return auxCableBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getChargerDetectBehaviorRelay() {
        return chargerDetectBehaviorRelay;
    }

    public BehaviorRelay<UnifiedCommunicationsLink> getUnifiedCommunicationsLinkBehaviorRelay() {
        return unifiedCommunicationsLinkBehaviorRelay;
    }

    public BehaviorRelay<ButtonStatus> getButtonStatusBehaviorRelay() {
        return buttonStatusBehaviorRelay;
    }

    public BehaviorRelay<InEarStatus> getInEarStatusBehaviorRelay() {
        return inEarStatusBehaviorRelay;
    }

    public BehaviorRelay<FirmwareUpdateState> getFirmwareUpdateStateBehaviorRelay() {
        return firmwareUpdateStateBehaviorRelay;
    }

    /**
     * Returns the RxJava 1 PublishSubject. Progress emitted before subscribing is lost, unlike
     * with the BehaviorRelays above.
     */
    public PublishSubject<FirmwareTransferProgress> getFirmwareTransferProgressBehaviorSubject() {
        return firmwareTransferProgressBehaviorSubject;
    }

    public BehaviorRelay<ReleaseVersion> getNewFirmwareVersionBehaviorRelay() {
        return newFirmwareVersionBehaviorRelay;
    }

    public BehaviorRelay<P2PConnectionType> getP2PModeBehaviorRelay() {
        return p2PModeBehaviorRelay;
    }

    /**
     * isMultipoint and getPairedDeviceList read the value held by this relay, so values accepted
     * here change their results.
     */
    public BehaviorRelay<List<PairedDevice>> getPairedDeviceBehaviorRelay() {
        return pairedDeviceBehaviorRelay;
    }

    public BehaviorRelay<byte[]> getRoutingBehaviorRelay() {
        return routingBehaviorRelay;
    }

    public BehaviorRelay<MusicShareInfo> getMusicShareBehaviorRelay() {
        return musicShareBehaviorRelay;
    }

    public BehaviorRelay<ArrayList<MusicShareMode>> getSupportedMusicShareModesBehaviorRelay() {
        return supportedMusicShareModesBehaviorRelay;
    }

    public BehaviorRelay<DisconnectInfo> getDisconnectBehaviorRelay() {
        return disconnectBehaviorRelay;
    }

    public BehaviorRelay<ConnectFailedInfo> getConnectFailedBehaviorRelay() {
        return connectFailedBehaviorRelay;
    }

    public BehaviorRelay<ConnectSuccessfulInfo> getConnectSuccessfulBehaviorRelay() { return connectSuccessfulBehaviorRelay; }

    public BehaviorRelay<SourceInfo> getSourceInfoBehaviorRelay() {
        return sourceInfoBehaviorRelay;
    }

    public BehaviorRelay<AudioManagementPackets.SupportedAudioControls> getSupportedAudioControlsBehaviorRelay() {
        return supportedAudioControlsBehaviorRelay;
    }

    public BehaviorRelay<AudioStatus> getAudioStatusBehaviorRelay() {
        return audioStatusBehaviorRelay;
    }

    public BehaviorRelay<VolumeLevel> getVolumeLevelBehaviorRelay() {
        return volumeLevelBehaviorRelay;
    }

    public BehaviorRelay<Channels> getChannelsBehaviorRelay() {
        return channelsBehaviorRelay;
    }

    /**
     * Returns the NowPlayingInfo created in the constructor, the same object on every call.
     */
    public NowPlayingInfo getNowPlayingInfo() {
        return nowPlayingInfo;
    }

    public BehaviorRelay<LatencyLevel> getLatencyBehaviorRelay() {
        return latencyBehaviorRelay;
    }

    public BehaviorRelay<ChirpInfo> getChirpInfoBehaviorRelay() {
        return chirpInfoBehaviorRelay;
    }

    public BehaviorRelay<Integer> getChirpDurationBehaviorRelay() {
        return chirpDurationBehaviorRelay;
    }

    public BehaviorRelay<BmapRole> getBmapRoleBehaviorRelay() {
        return bmapRoleBehaviorRelay;
    }

    public BehaviorRelay<PowerState> getPowerStateBehaviorRelay() {
        return powerStateBehaviorRelay;
    }

    public BehaviorRelay<ClientInteractionState> getClientInteractionStateBehaviorRelay() {
        return clientInteractionStateBehaviorRelay;
    }

    public BehaviorRelay<SupportedVoicePersonalAssistantInfo> getSupportedVpaBehaviorRelay() {
        return supportedVpaBehaviorRelay;
    }

    public BehaviorRelay<WakeUpWordInfo> getWakeUpWordBehaviorRelay() {
        return wakeUpWordBehaviorRelay;
    }

    public BehaviorRelay<AvailableNetwork> getAvailableNetworkBehaviorRelay() {
        return availableNetworkBehaviorRelay;
    }

    public BehaviorRelay<WifiNetworkState> getWifiNetworkStateBehaviorRelay() {
        return wifiNetworkStateBehaviorRelay;
    }

    public BehaviorRelay<ActivationState> getActivateCloudBehaviorRelay() {
        return activateCloudBehaviorRelay;
    }

    public BehaviorRelay<SynchronizedCloudProperties> getSynchronizeCloudBehaviorRelay() {
        return synchronizeCloudBehaviorRelay;
    }

    public BehaviorRelay<CloudUpdateConfig> getUpdateStateCloudBehaviorRelay() {
        return updateStateCloudBehaviorRelay;
    }

    /**
     * Returns updateStateProgressBehaviorRelay; the getter's name and the field's name differ.
     */
    public BehaviorRelay<CloudUpdateProgressStatus> getUpdateProgressCloudBehaviorRelay() {
        return updateStateProgressBehaviorRelay;
    }

    public BehaviorRelay<Long> getInstallUpdateCloudBehaviorRelay() {
        return installUpdateCloudBehaviorRelay;
    }

    public BehaviorRelay<ARService> getArServiceBehaviorRelay() {
        return arServiceBehaviorRelay;
    }

    public BehaviorRelay<SupportedCiphers> getSupportedCiphersBehaviorRelay() {
        return supportedCiphersBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getProductActivationStatusRelay() {
        return productActivationStatusRelay;
    }

    public BehaviorRelay<AuthenticationPackets.SupportedFunctions> getAuthenticationSupportedFunctionsRelay() {
        return authenticationSupportedFunctionsRelay;
    }

    public BehaviorRelay<HearingAssistanceDirectionality> getHearingAssistanceDirectionalityRelay() {
        return hearingAssistanceDirectionalityRelay;
    }

    public BehaviorRelay<HearingAssistanceLimits> getHearingAssistanceLimitsRelay() {
        return hearingAssistanceLimitsRelay;
    }

    public BehaviorRelay<HearingAssistanceMuting> getHearingAssistanceMutingRelay() {
        return hearingAssistanceMutingRelay;
    }

    public BehaviorRelay<HearingAssistanceBoostEq> getHearingAssistanceBoostEqRelay() {
        return hearingAssistanceBoostEqRelay;
    }

    public BehaviorRelay<HearingAssistanceOffsets> getHearingAssistanceOffsetsRelay() {
        return hearingAssistanceOffsetsRelay;
    }

    public BehaviorRelay<HearingAssistanceLoudness> getHearingAssistanceLoudnessRelay() {
        return hearingAssistanceLoudnessRelay;
    }

    public BehaviorRelay<Boolean> getHearingAssistanceGlobalMuteRelay() {
        return hearingAssistanceGlobalMuteRelay;
    }

    public BehaviorRelay<HearingAssistanceAlgorithmControl> getHearingAssistanceAlgorithmControlRelay() {
        return hearingAssistanceAlgorithmControlRelay;
    }

    public BehaviorRelay<HearingAssistanceLiveMetrics> getHearingAssistanceLiveMetricsRelay() {
        return hearingAssistanceLiveMetricsRelay;
    }

    public BehaviorRelay<Integer> getHearingAssistanceDoffAutoOffTimeRelay() {
        return hearingAssistanceDoffAutoOffTimeRelay;
    }

    public BehaviorRelay<Version> getHearingAssistanceFunctionBlockInfoRelay() {
        return hearingAssistanceFunctionBlockInfoRelay;
    }

    public BehaviorRelay<UidState> getUidBehaviorRelay() {
        return uidBehaviorRelay;
    }

    public BehaviorRelay<DataCollectionEnable> getDataCollectionEnableEventBehaviorRelay() {
        return dataCollectionEnableEventBehaviorRelay;
    }

    public BehaviorRelay<RecordHolder> getDataCollectionRecordBehaviorRelay() {
        return dataCollectionRecordBehaviorRelay;
    }

    public BehaviorRelay<OneRecord> getDataCollectionOneRecordBehaviorRelay() {
        return dataCollectionOneRecordBehaviorRelay;
    }

    public BehaviorRelay<FunctionBlocksBitSet> getNotificationByFBlockRelay() {
        return notificationByFBlockRelay;
    }

    public BehaviorRelay<NotificationByFunction> getNotificationByFunctionRelay() {
        return notificationByFunctionRelay;
    }

    /**
     * True exactly when a FirmwareUpdateReadyEvent is currently held as a sticky event on this
     * device's bus. It goes back to false after removeUpdateReady.
     */
    public boolean isFirmwareUpdateReady() {
        return eventBus.getStickyEvent( FirmwareUpdateReadyEvent.class ) != null;
    }

    /**
     * Removes the sticky event and returns it, or returns null if there was none. After a
     * successful call, isFirmwareUpdateReady reports false until another ready event is posted
     * sticky.
     */
    public FirmwareUpdateReadyEvent removeUpdateReady() {
        return eventBus.removeStickyEvent( FirmwareUpdateReadyEvent.class );
    }


    /**
     * Represents metadata relating to an available firmware update for this device
     *
     * @return a String representation of the firmware update version
     */
    public String getFirmwareUpdateVersion() {
        // Reads the sticky FirmwareUpdateVersionEvent and returns its version string. Without such
        // an event the result is null.
        FirmwareUpdateVersionEvent event = eventBus.getStickyEvent( FirmwareUpdateVersionEvent.class );
        if ( event == null ) {
            return null;
        }
        return event.getFirmwareUpdateVersion();
    }

    /**
     * Represents whether this device can be communicated with via BLE
     */
    public boolean isBleConnected() {
        return bleConnected;
    }

    /**
     * Package-private, so only code in com.tellalin.bmap.model can change the BLE flag. It does
     * not touch bleDisconnectionBehaviorRelay.
     */
    void setBleConnected( boolean bleConnected ) {
        this.bleConnected = bleConnected;
    }

    /**
     * Is this product's SPP connection up at the moment
     */
    public boolean isSppConnected() {
        return sppConnected;
    }

    /**
     * Package-private, like the BLE setter. It changes only the boolean, not
     * sppDisconnectionBehaviorRelay.
     */
    void setSppConnected( boolean sppConnected ) {
        this.sppConnected = sppConnected;
    }

    /**
     * Returns the firmware version of this product.
     *
     * @return the firmware version or null if not known
     */
    public String getCurrentFirmwareVersion() {
        // The value comes only from the sticky FirmwareVersionEvent, not from
        // firmwareVersionBehaviorRelay.
        FirmwareVersionEvent event = eventBus.getStickyEvent( FirmwareVersionEvent.class );
        if ( event != null ) {
            return event.getFirmwareVersion();
        }
        return null;
    }

    @Deprecated
    public void setCurrentFirmwareVersion( final String firmwareVersion ) {
        // Deprecated setter that posts a FirmwareVersionEvent on this device's bus. It does not
        // store anything in a field of this class.
        eventBus.post( new FirmwareVersionEvent( firmwareVersion ) );
    }

    /**
     * Returns the serial number of this product
     *
     * @return the serial number or null if not known
     */
    public String getSerialNumber() {
        // The same sticky SerialNumberEvent that getLatestSerialNumberEvent returns, unwrapped to
        // its string. It is independent of serialNumberBehaviorRelay.
        SerialNumberEvent event = eventBus.getStickyEvent( SerialNumberEvent.class );
        if ( event != null ) {
            return event.getSerialNumber();
        }
        return null;
    }

    /**
     * Returns whether multipoint is enabled and supported on this product,
     * or true if no multipoint event has been received.
     */
    public boolean isMultiPointActive() {
        // When no MultiPointEvent is held, the method reports true. With an event, both flags must
        // hold; for example enabled true and supported false gives false.
        MultiPointEvent event = eventBus.getStickyEvent( MultiPointEvent.class );
        if ( event == null ) {
            return true;
        }
        return event.isEnabled() && event.isSupported();
    }

    /**
     * Returns the Bose hardware revision.
     *
     * @return the hardware revision String or null if not found
     */
    public String getHardwareRevision() {
        // Without a product id there is nothing to derive from, so the method returns null without
        // consulting the bus.
        if (this.getBoseProductId() == null) {
            return null;
        } else {
            // First source: the product id's own lookup, given the serial number from the sticky
            // SerialNumberEvent. That serial may be null when no serial event has arrived.
            String hardwareRevision = this.getBoseProductId().getHardwareRevision( this.getSerialNumber() );
            if(hardwareRevision != null) {
                return hardwareRevision;
            }

            // Second source, used only when the product id lookup returned null. This is the one
            // place here that checks eventBus for null before reading a sticky event.
            HardwareRevisionEvent event = eventBus != null ? eventBus.getStickyEvent( HardwareRevisionEvent.class ): null;
            if ( event != null ) {
                return event.getHardwareRevision();
            }

            return null;
        }
    }

    @Deprecated
    public void setSerialNumber( final String serialNumber ) {
        // Deprecated; posts a SerialNumberEvent on this device's bus and keeps nothing locally.
        eventBus.post( new SerialNumberEvent( serialNumber ) );
    }

    /**
     * Returns the battery level for this product
     *
     * @return the latest battery level, or a zero level if none has been received
     */
    public BatteryLevel getBatteryLevel() {
        // Reads the sticky BatteryLevelEvent rather than either battery relay.
        BatteryLevelEvent event = eventBus.getStickyEvent( BatteryLevelEvent.class );
        if ( event != null ) {
            return event.getBatteryLevel();
        }
        // Fallback when no battery event has arrived: a fresh BatteryLevel with level 0 and two
        // null arguments, built on each call, so callers never receive null.
        return new BatteryLevel( 0, null, null );
    }

    @Deprecated
    public void setBatteryLevel( final BatteryLevel batteryLevel ) {
        // Deprecated; wraps the level in a BatteryLevelEvent and posts it on this device's bus.
        eventBus.post( new BatteryLevelEvent( batteryLevel ) );
    }

    /**
     * Are the product's voice prompts on at the moment
     *
     * @return whether voice prompts are enabled; false if not known
     */
    public boolean areVoicePromptsEnabled() {
        VoicePromptEvent event = eventBus.getStickyEvent( VoicePromptEvent.class );
        // Short-circuits to false when no VoicePromptEvent is held, so the getter is only read
        // from a present event.
        return event != null && event.getVoicePromptsEnabled();
    }

    /**
     * Language from the same sticky VoicePromptEvent, or null when none has arrived.
     */
    public VoicePromptLanguage getVoicePromptLanguage() {
        VoicePromptEvent event = eventBus.getStickyEvent( VoicePromptEvent.class );
        if ( event == null ) {
            return null;
        }
        return event.getVoicePromptLanguage();
    }

    /**
     * Supported languages from the same sticky VoicePromptEvent, or null when none has arrived.
     */
    public SettingsPackets.SupportedVoicePromptLanguages getSupportedLanguages() {
        VoicePromptEvent event = eventBus.getStickyEvent( VoicePromptEvent.class );
        if ( event == null ) {
            return null;
        }
        return event.getSupportedLanguages();
    }

    /**
     * Gets the duration (in minutes) of the inactivity timeout of this Bose product
     *
     * @return the standby timer in minutes
     */
    public int getStandbyTimerMinutes() {
        return standbyTimerMinutes;
    }

    /**
     * Call this to set the duration (in minutes) of the inactivity timeout of this Bose product.
     * This does not set the value on the product but only locally on the {@link ConnectedBoseDevice} object.
     *
     * @param value the standby timer in minutes
     */
    @Deprecated
    public void setStandbyTimerMinutes( final int value ) {
        // Changes only the local int. Subscribers of standbyTimerBehaviorRelay are not notified.
        standbyTimerMinutes = value;
    }

    /**
     * Returns the latest list of paired devices.
     *
     * @return a valid List or null if none is available.
     */
    public List<PairedDevice> getPairedDeviceList() {
        // Returns the relay's current list directly, or null when nothing has been accepted yet.
        return pairedDeviceBehaviorRelay.getValue();
    }

    /**
     * This will return the supported function block list of current Bose device.
     *
     * @return a valid {@link FunctionBlocksBitSet} or null if not known
     * @see BmapPacket.FUNCTION_BLOCK
     */
    @Deprecated
    public FunctionBlocksBitSet getSupportedFunctionBlocks() {
        // Deprecated route that reads the sticky GetFunctionBlocksEvent. isFBlockSupported uses
        // functionBlocksBehaviorRelay instead, so the two can disagree.
        GetFunctionBlocksEvent event = eventBus.getStickyEvent( GetFunctionBlocksEvent.class );
        if ( event != null ) {
            return event.getSupportedFunctionBlocks();
        }
        return null;
    }

    /**
     * Checks for a function block in the set of function blocks available on the product
     * @param fblock the desired fblock
     * @return true if this fblock is available on the product, false otherwise or if the list of function blocks hasn't yet arrived
     * */
    public boolean isFBlockSupported(final BmapPacket.FUNCTION_BLOCK fblock) {
        BehaviorRelay<BmapPacket.FUNCTION_BLOCK[]> functionBlocksRelay = getFunctionBlocksBehaviorRelay();
        // Defensive check on the getter's result before reading from it.
        if (functionBlocksRelay == null) return false;

        // Null here means no function-block array has been accepted yet. In that case, and also
        // when the array lacks the block, the method answers false.
        BmapPacket.FUNCTION_BLOCK[] functionBlocks = functionBlocksRelay.getValue();

        //function blocks have not arrived yet
        if (functionBlocks == null) return false;

        //check whether the requested block is in the list
        return Arrays.asList(functionBlocks).contains(fblock);
    }

    /**
     * Returns whether or not the headphones are up to date as of the last check.
     * @return true if up to date as of the last check, false otherwise
     */
    public boolean isUpToDateAsOfLastCheck() {
        // Both sticky events are read before deciding, because the answer depends on whether each
        // is present and, if both are, on their order.
        FirmwareUpToDateEvent upToDateEvent = eventBus.getStickyEvent( FirmwareUpToDateEvent.class );
        FirmwareUpdateBusyEvent busyEvent = eventBus.getStickyEvent( FirmwareUpdateBusyEvent.class );

        // With both events present, the result is true unless the up-to-date event came before the
        // busy event. For example, up-to-date first and busy later gives cameBefore true, so the
        // method returns false.
        if ( upToDateEvent != null && busyEvent != null ) {
            //Both events present: decided by their order
            return !upToDateEvent.cameBefore( busyEvent );
        } else {
            // Only one event, or none, is present here. A missing busy event counts as up to date,
            // whether or not an up-to-date event exists.
            if ( busyEvent == null ) {
                //No busy event received: treated as up to date
                return true;
            } else {
                // Only a busy event is held, with no up-to-date event, so the device is reported
                // as not up to date.
                return false;
            }
        }
    }

    /**
     * Retrieves the shared device from this device.
     * @return the shared device, or null if none is known
     */
    public PairedDevice getSharedDevice() {
        // Reads the latest MusicShareInfo from its relay, which is null before any value is
        // accepted.
        MusicShareInfo musicShareInfo = musicShareBehaviorRelay.getValue();
        if ( musicShareInfo == null ) {
            return null;
        }
        // The shared device is the new paired device recorded in the latest music-share info.
        return musicShareInfo.getNewPairedDevice();
    }

    /**
     * Returns the most recent cnc event that was received from the headphones, if any is available.
     * @return a valid CncEvent. Make sure to check for null before use.
     */
    public CncEvent getLatestCncEvent() {
        // Each getLatest method returns the sticky event of its class from this device's bus, or
        // null when none has been posted sticky.
        return eventBus.getStickyEvent( CncEvent.class );
    }

    /**
     * Returns the most recent volume event that was received from the headphones, if any is available.
     * @return a valid VolumeEvent. Make sure to check for null before use.
     */
    public VolumeEvent getLatestVolumeEvent() {
        return eventBus.getStickyEvent( VolumeEvent.class );
    }

    /**
     * Returns the most recent bass control event that was received from the headphones, if any is available.
     * @return a valid BassControlEvent. Make sure to check for null before use.
     */
    public BassControlEvent getLatestBassControlEvent() {
        return eventBus.getStickyEvent( BassControlEvent.class );
    }

    /**
     * Returns the most recent alerts event that was received from the headphones, if any is available.
     * @return a valid AlertsEvent. Make sure to check for null before use.
     */
    public AlertsEvent getLatestAlertsEvent() {
        return eventBus.getStickyEvent( AlertsEvent.class );
    }

    /**
     * Method to retrieve a valid component device list. Please check for null before use.
     * @return a valid List.
     */
    public List<byte[]> getComponentDevices() {
        // Reads the sticky ComponentDevicesEvent, not componentDevicesBehaviorRelay, and returns
        // its address list.
        ComponentDevicesEvent componentDevicesEvent = eventBus.getStickyEvent( ComponentDevicesEvent.class );
        if ( componentDevicesEvent != null ) {
            return componentDevicesEvent.getMacAddressList();
        }
        return null;
    }

    /**
     * Retrieves the mac address for this device for routing purposes. Check for null before use.
     * @return a valid byte array, can be null.
     */
    public byte[] getRoutingMacAddress() {
        // Reads the latest routing bytes from routingBehaviorRelay, which may still be empty.
        byte[] mac = routingBehaviorRelay.getValue();

        // Both a missing value and a zero-length array become null. Callers therefore only need
        // one check, and an empty array is never treated as an address.
        if ( mac == null || mac.length == 0 ) {
            return null;
        }
        return mac;
    }

    public BmapInterface getBmap() {
        // The interface is looked up in ConnectionsManager by this device's BMAP identifier on
        // every call; nothing is cached on this object.
        BmapInterface bmapInterface = ConnectionsManager.getBmapInterface( getBmapIdentifier() );
        if ( bmapInterface == null ) {
            // A missing interface makes this method throw a NullPointerException with a message
            // rather than return null. Callers must expect an exception while no interface is
            // registered for the identifier.
            throw new NullPointerException( "The BmapInterface expected is null. Operation cannot continue." );
        }
        return bmapInterface;
    }

    /**
     * @return more than one connected device
     */
    public boolean isMultipoint() {
        // Strictly more than one connected non-Bose device. For example, a phone and a laptop give
        // 2 and true, while a phone plus a connected Bose product give 1 and false.
        return countOfConnectedDevices() > 1;
    }

    /**
     * Gets the count of connected non-Bose devices through the paired connected list.
     * @return 0 if paired source device list is null, count of connected devices otherwise
     * */
    private int countOfConnectedDevices() {
        // Before any paired-device list arrives, the count is 0, which makes isMultipoint false.
        List<PairedDevice> pairedDevices = pairedDeviceBehaviorRelay.getValue();
        if ( pairedDevices == null ) {
            return 0;
        }

        int count = 0;
        for ( PairedDevice pairedDevice : pairedDevices ) {
            // An entry counts only if it is connected and is not a Bose product; disconnected
            // entries and Bose products are skipped. The loop assumes the list holds no null
            // elements.
            if ( pairedDevice.isConnected() && !pairedDevice.isBoseProduct() ) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void tearDown() {
        // Destroys the bus registered for this identifier in EventBusManager. The relays keep
        // whatever values they hold, and the eventBus field still refers to the bus obtained
        // earlier.
        EventBusManager.destroyBus( getBmapIdentifier() );
    }

    public EventBus getEventBus() {
        // Lazily fills the field from EventBusManager when it is null, for instance in a
        // deserialized copy where the transient field was not restored.
        if ( eventBus == null ) {
            eventBus = EventBusManager.busFor( getBmapIdentifier() );
        }
        return eventBus;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    /**
     * Returns the most recent button press event that was received from the headphones, if any is available.
     * @return a valid {@link ActionButtonPressEvent}. Make sure to check for null before use.
     */
    public ActionButtonPressEvent getLatestButtonEvent() {
        // Each of these getters returns the sticky event of its class, or null when no sticky
        // event of that class is held on this device's bus.
        return eventBus.getStickyEvent( ActionButtonPressEvent.class );
    }

    /**
     * Returns the most recent Anr event that was received from the headphones, if any is available.
     * @return a valid {@link AnrEvent}. Make sure to check for null before use.
     */
    public AnrEvent getLatestAnrEvent() {
        return eventBus.getStickyEvent( AnrEvent.class );
    }

    /**
     * Returns the most recent serial number event that was received from the headphones, if any is available.
     * @return a valid {@link SerialNumberEvent}. Make sure to check for null before use.
     */
    public SerialNumberEvent getLatestSerialNumberEvent() {
        return eventBus.getStickyEvent( SerialNumberEvent.class );
    }

    /**
     * Returns the most recent master puppet serial number event that was received from the headphones, if any is available.
     * @return a valid {@link MasterPuppetSerialNumberEvent}. Make sure to check for null before use.
     */
    public MasterPuppetSerialNumberEvent getLatesterMasterPuppetSerialNumberEvent() {
        // Same pattern for MasterPuppetSerialNumberEvent; the result is null if none is held.
        return eventBus.getStickyEvent( MasterPuppetSerialNumberEvent.class );
    }

    @Override
    public String toString() {
        // Only the local standby timer is printed from this class, followed by the base class's
        // toString; relay contents and connection flags are left out.
        return "ConnectedBoseDevice{" +
                "standbyTimerMinutes=" + standbyTimerMinutes +
                "} " + super.toString();
    }
}
