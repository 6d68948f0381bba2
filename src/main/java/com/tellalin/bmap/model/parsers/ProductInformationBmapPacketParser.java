/*
 * Decodes product-information response packets for one device connection, named by bmapIdentifier,
 * and sends each decoded value to event-bus events, to the connected device's relays and to a
 * PublishSubject that a caller installed through a setter. parseBmapPacket picks a per-function
 * method from the packet's function code, and each of those methods branches on the operator,
 * mostly STATUS for data and ERROR for failure. On an SPP link the version status drives
 * connection setup: it starts a 10-second timer, registers the device as connected and, when
 * parsers are not yet loaded, requests all function blocks and stores a deferred action. That
 * action runs when the function-block status arrives after parser loading, and it posts the
 * connected event and stops the timer. If the function-block reply comes first, loading happens
 * there, and the later version status only stops the timer without posting the connected event.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.external.bluetooth.ConnectionTimeoutEvent;
import com.tellalin.bmap.event.external.productinfo.BmapReadyEvent;
import com.tellalin.bmap.event.external.productinfo.BoseDeviceConnectedEvent;
import com.tellalin.bmap.event.external.productinfo.ComponentDevicesEvent;
import com.tellalin.bmap.event.external.productinfo.HardwareRevisionEvent;
import com.tellalin.bmap.event.external.productinfo.MasterPuppetSerialNumberEvent;
import com.tellalin.bmap.event.external.productinfo.ProductIdAndVariantChangedEvent;
import com.tellalin.bmap.event.external.productinfo.SerialNumberEvent;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BaseBoseDevice;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
import com.tellalin.bmap.model.parsers.base.IntermediatedBmapPacketParser;
import com.tellalin.bmap.model.productinfo.ProductIdVariant;
import com.tellalin.bmap.model.productinfo.SerialNumber;
import com.tellalin.bmap.model.productinfo.UnifiedCommunicationsConfig;
import com.tellalin.bmap.service.bmap.BmapInterfaceImplementation;
import com.tellalin.bmap.utils.ByteUtils;
import com.tellalin.bmap.utils.ConnectionUtils;
import com.tellalin.bmap.utils.GuidUtil;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * isBleParser, interimBmapInterface and bmapIdentifier are not declared here and come from
 * IntermediatedBmapPacketParser. The package-private constructor always builds an SPP parser with
 * an event poster, while the static factories choose SPP or BLE through the private constructor.
 */
public class ProductInformationBmapPacketParser extends IntermediatedBmapPacketParser {
    private static final String TAG = "ProductInformationBmapPacketParser";
    private static final BmapLog bmapLog = BmapLog.get();

    /**
     * Stays false until the first ALL_FUNCTION_BLOCKS status has loaded parsers. While it is
     * false, an SPP version status requests all function blocks; once it is true, that status only
     * stops the timer.
     */
    private boolean isLoaded = false;

    /**
     * Each component entry in a COMPONENT_DEVICES payload is this many bytes, and the payload is
     * sliced in steps of this size.
     */
    private static final int MAC_ADDRESS_LENGTH_BYTES = 6;
    /**
     * Milliseconds before startTimeoutSubscription posts a ConnectionTimeoutEvent, so 10000 is ten
     * seconds.
     */
    private static final long TIMEOUT_INTERVAL = 10000;
    /**
     * Raw-typed subject for GET_ALL_FUNCTIONS. ERROR sends it an error and RESULT completes it,
     * while PROCESSING and STATUS leave it alone.
     */
    private PublishSubject getAllSubject;
    /**
     * Each subject here is null until its setter runs and is fed by the parse method for its
     * function. The post helpers receive both the subject and its setter as a method reference,
     * which gives them a way to write the field back.
     */
    private PublishSubject<FunctionBlocksBitSet> getAllFBlocksSubject;
    private PublishSubject<ProductIdVariant> productIdVariantPublishSubject;
    private PublishSubject<SerialNumber> serialNumberPublishSubject;
    private PublishSubject<Calendar> dateOfManufacturePublishSubject;
    private PublishSubject<String> hardwareRevisionPublishSubject;
    private PublishSubject<List<byte[]>> componentDevicesPublishSubject;
    private PublishSubject<String> guidPublishSubject;
    private PublishSubject<String> macAddressPublishSubject;
    private PublishSubject<Version> firmwareVersionPublishSubject;
    private PublishSubject<UnifiedCommunicationsConfig> unifiedCommunicationsConfigPublishSubject;
    private PublishSubject<Integer> peerIdPublishSubject;
    /**
     * Deferred on-connect work that an SPP version status stores when parsers are not loaded. It
     * runs once with the decoded blocks after parser loading and is then cleared.
     */
    private Actionable1<FunctionBlocksBitSet> perfomAfterGetAll;

    /**
     * Pending connection timer. stopTimeoutSubscription unsubscribes it but leaves the reference
     * in place.
     */
    private Subscription timeoutSubscription;

    /**
     * Passes false as the BLE flag, so instances built here always take the SPP branch of
     * parseBmapVersion. This constructor is also the one that hands the event poster to the base
     * class.
     */
    ProductInformationBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory, String bmapIdentifier, EventBusManager.EventPoster eventBusPoster) {
        super(factory, bmapIdentifier, false, eventBusPoster);
    }

    /**
     * Setting this to true before a version status makes that status skip getAllFunctionBlocks and
     * the deferred connected event. Setting it to false makes the next function-block status load
     * the parsers again.
     */
    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * Called only from the two factories below, and unlike the constructor above it passes no
     * event poster.
     */
    private ProductInformationBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory, String bmapIdentifier, boolean isBle) {
        super(factory, bmapIdentifier, isBle);
    }

    public static ProductInformationBmapPacketParser createSppInstance(String bmapIdentifer,
                                                                       BmapPacket.BmapPacketBuilderFactory factory) {
        return new ProductInformationBmapPacketParser(factory, bmapIdentifer, false);
    }

    /**
     * A BLE parser's version status posts BmapReadyEvent instead of running the SPP connection
     * steps.
     */
    public static ProductInformationBmapPacketParser createBleInstance(String bmapIdentifer,
                                                                       BmapPacket.BmapPacketBuilderFactory factory) {
        return new ProductInformationBmapPacketParser(factory, bmapIdentifer, true);
    }

    /**
     * The parameter is raw, so any PublishSubject is accepted and assigned unchecked into the
     * typed field. This setter is also passed as this::setGetAllFBlocksSubject to the post
     * helpers.
     */
    public void setGetAllFBlocksSubject(PublishSubject getAllFBlocksSubject) {
        this.getAllFBlocksSubject = getAllFBlocksSubject;
    }

    public void setGetAllSubject(PublishSubject publishSubject) {
        this.getAllSubject = publishSubject;
    }

    public void setProductIdVariantPublishSubject(PublishSubject<ProductIdVariant> productIdVariantPublishSubject) {
        this.productIdVariantPublishSubject = productIdVariantPublishSubject;
    }

    public void setPeerIdPublishSubject(PublishSubject<Integer> peerIdPublishSubject) {
        this.peerIdPublishSubject = peerIdPublishSubject;
    }

    public void setSerialNumberPublishSubject(PublishSubject<SerialNumber> serialNumberPublishSubject) {
        this.serialNumberPublishSubject = serialNumberPublishSubject;
    }

    public void setDateOfManufacturePublishSubject(PublishSubject<Calendar> dateOfManufacturePublishSubject) {
        this.dateOfManufacturePublishSubject = dateOfManufacturePublishSubject;
    }

    public void setHardwareRevisionPublishSubject(PublishSubject<String> hardwareRevisionPublishSubject) {
        this.hardwareRevisionPublishSubject = hardwareRevisionPublishSubject;
    }

    public void setComponentDevicesPublishSubject(PublishSubject<List<byte[]>> componentDevicesPublishSubject) {
        this.componentDevicesPublishSubject = componentDevicesPublishSubject;
    }

    public void setGuidPublishSubject(PublishSubject<String> guidPublishSubject) {
        this.guidPublishSubject = guidPublishSubject;
    }

    public void setMacAddressPublishSubject(PublishSubject<String> macAddressPublishSubject) {
        this.macAddressPublishSubject = macAddressPublishSubject;
    }

    public void setFirmwareVersionPublishSubject(PublishSubject<Version> firmwareVersionPublishSubject) {
        this.firmwareVersionPublishSubject = firmwareVersionPublishSubject;
    }

    public void setUnifiedCommunicationsConfigPublishSubject(PublishSubject<UnifiedCommunicationsConfig> unifiedCommunicationsConfigPublishSubject) {
        this.unifiedCommunicationsConfigPublishSubject = unifiedCommunicationsConfigPublishSubject;
    }

    /**
     * The function code selects the parser method, and the operator is decoded once here and
     * passed along. FUNCTION_BLOCK_INFO packets are dropped with no action, and unknown functions
     * are only logged.
     */
    @Override
    public void parseBmapPacket(BmapPacket bmapPacket) {
        ProductInfoPackets.FUNCTIONS function = ProductInfoPackets.FUNCTIONS.getByValue(bmapPacket.getFunction());
        BmapPacket.OPERATOR operator = BmapPacket.OPERATOR.getByValue(bmapPacket.getOperator());
        switch (function) {
            case BMAP_VERSION:
                parseBmapVersion(bmapPacket, operator);
                break;
            case PRODUCT_ID_VARIANT:
                parseProductIdVariant(bmapPacket, operator);
                break;
            case FIRMWARE_VERSION:
                parseFirmwareVersion(bmapPacket, operator);
                break;
            case SERIAL_NUMBER:
                parseSerialNumber(bmapPacket, operator);
                break;
            case DATE_OF_MANUFACTURE:
                parseDateOfManufacture(bmapPacket, operator);
                break;
            case HARDWARE_REVISION:
                parseHardwareRevision(bmapPacket, operator);
                break;
            case COMPONENT_DEVICES:
                parseComponentDevices(bmapPacket, operator);
                break;
            case GUID:
                parseGuid(bmapPacket, operator);
                break;
            case MAC_ADDRESS:
                parseMacAddress(bmapPacket, operator);
                break;
            case UNIFIED_COMMUNICATIONS_CONFIG:
                parseUnifiedCommunicationsConfig(bmapPacket, operator);
                break;
            case PEER_ID:
                parsePeerId(bmapPacket, operator);
                break;
            case ALL_FUNCTION_BLOCKS:
                parseAllFunctionBlocks(bmapPacket, operator);
                break;
            case GET_ALL_FUNCTIONS:
                parseGetAllFunctions(bmapPacket, operator);
                break;
            case FUNCTION_BLOCK_INFO:
                break;
            default:
                logBadFunction(bmapPacket.getFunction(), operator.getValue());
                break;
        }
    }

    /**
     * Acts only on STATUS; every other operator falls through the switch and does nothing. The
     * payload is read as UTF-8 text, and on SPP that text also becomes a Version for the device's
     * version relay.
     */
    private void parseBmapVersion(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                String bmapVersion = new String(bmapPacket.getDataPayload(), StandardCharsets.UTF_8);
                // A BLE parser only announces readiness. The timer, the connection registration
                // and the function-block loading below are SPP-only.
                if (isBleParser) {
                    postEvent(new BmapReadyEvent(bmapVersion), 1);
                } else {
                    if (interimBmapInterface.getBmapInterface() != null) {
                        // The scanned device comes from the BmapInterfaceImplementation behind the
                        // interim interface. Without one, nothing is registered and only a debug
                        // line is logged.
                        ScannedBoseDevice boseDevice = ((BmapInterfaceImplementation) interimBmapInterface.getBmapInterface()).getScannedBoseDevice();
                        if (boseDevice != null) {
                            // The timer starts before registration, so a stall anywhere between
                            // here and the deferred action ends in a ConnectionTimeoutEvent after
                            // 10 s.
                            startTimeoutSubscription(boseDevice);
                            BmapLog.get().tag("TestDeviceInfo").log(BmapLog.Level.DEBUG, "Converting to connected: %s", boseDevice.toString());
                            // Registration holds the lock on the ConnectionsManager class and is
                            // skipped when no manager exists for the scanned device's identifier.
                            synchronized (ConnectionsManager.class) {
                                ConnectedDeviceManager connectedDeviceManager = ConnectionsManager.getConnectedDeviceManager(boseDevice.getBmapIdentifier());
                                if (connectedDeviceManager != null) {
                                    connectedDeviceManager.onSppConnected(ConnectedBoseDevice.Create(boseDevice),
                                            interimBmapInterface.getBmapInterface());
                                }
                            }

                            // Looked up after registration so it can find the device just
                            // converted, though it may still be null. The lambda below captures
                            // this value, not a later lookup.
                            ConnectedBoseDevice connectedBoseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                            if (!isLoaded) {
                                // This action waits in perfomAfterGetAll until
                                // parseGetAllFunctionBlocks runs it after loading parsers. It then
                                // posts the connected event, requests the product id and variant,
                                // clears itself and stops the timer.
                                perfomAfterGetAll = fBlocksBitSet -> {
                                    postConnectedEvent(new BoseDeviceConnectedEvent(connectedBoseDevice), 2);
                                    interimBmapInterface.getBmapInterface().getProductIdVariant().observeOn(AndroidSchedulers.mainThread()).subscribe(
                                            productIdVariant -> bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseBmapVersion: getProductIdVariant %s", productIdVariant),
                                            throwable -> ProductInformationBmapPacketParser.this.logException(throwable));
                                    clearOnConnectCallbacks();
                                    stopTimeoutSubscription();
                                };
                                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseBmapVersion: calling getAllFunctionBlocks to load parsers first time");
                                // The reply to this request comes back as an ALL_FUNCTION_BLOCKS
                                // status, and parseGetAllFunctionBlocks then runs the action
                                // stored above.
                                interimBmapInterface.getBmapInterface().getAllFunctionBlocks().observeOn(AndroidSchedulers.mainThread()).subscribe(x -> {
                                    bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseBmapVersion: getAllFunctionBlocks Success");
                                }, throwable -> logException(throwable));
                            } else {
                                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseBmapVersion: parsers are already loaded, skipping getAllFunctionBlocks");
                                // With parsers already loaded, no connected event is posted here
                                // and only the timer is cancelled.
                                stopTimeoutSubscription();
                            }

                            // The version reaches the relay only when a connected device was found
                            // at the lookup above; otherwise it is dropped.
                            Version firmwareVersion = new Version(bmapVersion);
                            if (connectedBoseDevice != null) {
                                connectedBoseDevice.getBmapVersionBehaviorRelay().accept(firmwareVersion);
                            }
                        } else {
                            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "TestDeviceInfo", "Didn't report successful connection because device was nulled");
                        }
                    }
                }
                break;
        }
    }

    private void clearOnConnectCallbacks() {
        perfomAfterGetAll = null;
    }

    /**
     * A STATUS payload needs at least three bytes: bytes 0 and 1 form a big-endian product id and
     * byte 2 is the variant. ERROR goes to the subject's error path, and other operators do
     * nothing.
     */
    private void parseProductIdVariant(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        final ProductIdVariant productIdVariant;
        switch (operator) {

            case ERROR:
                postError(productIdVariantPublishSubject, bmapPacket, this::setProductIdVariantPublishSubject);
                break;

            case STATUS: {
                byte byte1 = bmapPacket.getDataPayload()[0];
                byte byte2 = bmapPacket.getDataPayload()[1];
                // Masking with 255 stops sign extension. For payload 0x40 0x8C the result is (0x40
                // << 8) | 0x8C = 16524, whereas an unmasked 0x8C would be -116 and would set every
                // high bit.
                int productIdInt = (255 & byte1) << 8 | (255 & byte2);
                int productVariant = (255 & (int) bmapPacket.getDataPayload()[2]);
                BoseProductId boseProductId = BoseProductId.getByValue(productIdInt);
                productIdVariant = new ProductIdVariant(boseProductId, productVariant);
                // When the reported product id differs from the connected device's, update its id, component and variant
                ConnectedBoseDevice boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                if ((boseDevice != null) && (!boseDevice.getBoseProductId().equals(boseProductId))) {
                    boseDevice.getBoseProductIdBehaviorRelay().accept(boseProductId);
                    boseDevice.getComponentIdBehaviorRelay().accept(ComponentId.getByBoseProductId(boseProductId));
                    boseDevice.getProductVariantBehaviorRelay().accept(productVariant);
                    postEvent(new ProductIdAndVariantChangedEvent(boseProductId, productVariant));
                }
                // This runs on every status, whether the id changed or not. The component id is
                // therefore accepted twice when the id changed, and the combined id-variant relay
                // is always refreshed.
                if (boseDevice != null) {
                    boseDevice.getComponentIdBehaviorRelay().accept(ComponentId.getByBoseProductId(boseProductId));
                    boseDevice.getProductIdVariantBehaviorRelay().accept(productIdVariant);
                }
                // The subject is fed even when no connected device is registered.
                postOnNextToSingle(productIdVariantPublishSubject, productIdVariant, this::setProductIdVariantPublishSubject);
                break;
            }
        }
    }

    /**
     * The UTF-8 payload becomes a Version. It goes to the waiting subject first, then to the
     * device relay only if the device is registered.
     */
    private void parseFirmwareVersion(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                String firmwareVersion = new String(bmapPacket.getDataPayload(), StandardCharsets.UTF_8);
                Version version = new Version(firmwareVersion);
                postOnNextToSingle(firmwareVersionPublishSubject, version, this::setFirmwareVersionPublishSubject);
                ConnectedBoseDevice boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                if (boseDevice != null) {
                    boseDevice.getFirmwareVersionBehaviorRelay().accept(version);
                }
                break;
            case ERROR:
                postError(firmwareVersionPublishSubject, bmapPacket, this::setFirmwareVersionPublishSubject);
                break;
        }
    }

    /**
     * The packet's port travels with the text into both the event and the SerialNumber value.
     */
    private void parseSerialNumber(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS: {
                String serialNumberString = new String(bmapPacket.getDataPayload(), StandardCharsets.UTF_8);
                SerialNumberEvent serialNumberEvent = new SerialNumberEvent(bmapPacket.getPort(), serialNumberString);
                //update event creation to have a latest master puppet serial number
                ConnectedBoseDevice boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                MasterPuppetSerialNumberEvent masterPuppetSerialNumberEvent = null;
                if (boseDevice != null) {
                    // Reusing the device's latest combined event keeps whatever else it already
                    // holds and replaces only its serial-number part. A fresh event is built when
                    // there is no device or no stored event.
                    masterPuppetSerialNumberEvent = boseDevice.getLatesterMasterPuppetSerialNumberEvent();
                }
                if (masterPuppetSerialNumberEvent != null) {
                    masterPuppetSerialNumberEvent.setSerialNumberEvent(serialNumberEvent);
                } else {
                    masterPuppetSerialNumberEvent = new MasterPuppetSerialNumberEvent();
                    masterPuppetSerialNumberEvent.setSerialNumberEvent(serialNumberEvent);
                }

                // The combined event is posted before the plain serial-number event, and both use
                // the same second argument, 5.
                postEvent(masterPuppetSerialNumberEvent, 5);
                postEvent(serialNumberEvent, 5);
                final SerialNumber serialNumber = new SerialNumber(bmapPacket.getPort(), serialNumberString);
                if (boseDevice != null) {
                    boseDevice.getSerialNumberBehaviorRelay().accept(serialNumber);
                }
                postOnNextToSingle(serialNumberPublishSubject, serialNumber, this::setSerialNumberPublishSubject);
            }
            break;
            case ERROR:
                postError(serialNumberPublishSubject, bmapPacket, this::setSerialNumberPublishSubject);
                break;
        }
    }

    /**
     * Anything thrown inside the try, including a failed BCD decode, goes to the subject's
     * onError, and then the field is cleared. With no subject waiting, the exception is dropped. A
     * failed decode leaves the relay untouched.
     */
    private void parseDateOfManufacture(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                byte[] payload = bmapPacket.getDataPayload();
                try {
                    Calendar calendar = ByteUtils.convertBCDBytesToDate(payload);
                    postAcceptToRelay(calendar, ConnectedBoseDevice::getDateOfManufactureBehaviorRelay);
                    postOnNextToSingle(dateOfManufacturePublishSubject, calendar, this::setDateOfManufacturePublishSubject);
                } catch (Exception e) {
                    if (dateOfManufacturePublishSubject != null) {
                        dateOfManufacturePublishSubject.onError(e);
                        dateOfManufacturePublishSubject = null;
                    }
                }
                break;
            case ERROR:
                postError(dateOfManufacturePublishSubject, bmapPacket, this::setDateOfManufacturePublishSubject);
                break;
        }

    }

    /**
     * The text goes to the event bus first, then to the device relay if the device is registered,
     * then to the subject.
     */
    private void parseHardwareRevision(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                String hardwareRevision = new String(bmapPacket.getDataPayload(), StandardCharsets.UTF_8);
                postEvent(new HardwareRevisionEvent(hardwareRevision), 5);
                ConnectedBoseDevice boseDevice = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                if (boseDevice != null) {
                    boseDevice.getHardwareRevisionBehaviorRelay().accept(hardwareRevision);
                }
                postOnNextToSingle(hardwareRevisionPublishSubject, hardwareRevision, this::setHardwareRevisionPublishSubject);
                break;
            case ERROR:
                postError(hardwareRevisionPublishSubject, bmapPacket, this::setHardwareRevisionPublishSubject);
                break;
        }

    }

    private void parseComponentDevices(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                // Only whole 6-byte chunks are read, starting at offset 0, and a trailing partial
                // chunk is ignored. A 14-byte payload gives two entries and drops the last 2
                // bytes. A payload shorter than 6 bytes gives an empty list, which is still
                // published.
                int index = 0;
                List<byte[]> macAddresses = new ArrayList<>();
                // Loop through the response and add mac addresses to the list.
                while (index + MAC_ADDRESS_LENGTH_BYTES <= bmapPacket.getDataPayload().length) {
                    byte[] macAddress = new byte[MAC_ADDRESS_LENGTH_BYTES];
                    System.arraycopy(bmapPacket.getDataPayload(), index, macAddress, 0, MAC_ADDRESS_LENGTH_BYTES);
                    macAddresses.add(macAddress);
                    index += MAC_ADDRESS_LENGTH_BYTES;
                }
                // When exactly one component is reported, getRouting is also called on the
                // interface before publishing.
                if (macAddresses.size() == 1) {
                    BmapInterface theBmapInterface = interimBmapInterface.getBmapInterface();
                    theBmapInterface.getRouting();
                }
                postEvent(new ComponentDevicesEvent(macAddresses), 5);
                postAcceptToRelay(macAddresses, ConnectedBoseDevice::getComponentDevicesBehaviorRelay);
                postOnNextToSingle(componentDevicesPublishSubject, macAddresses, this::setComponentDevicesPublishSubject);
                break;
            case ERROR:
                postError(componentDevicesPublishSubject, bmapPacket, this::setComponentDevicesPublishSubject);
                break;
        }
    }

    /**
     * GuidUtil turns the raw payload bytes into hex text and then into the GUID layout. This relay
     * is reached through BaseBoseDevice rather than ConnectedBoseDevice.
     */
    private void parseGuid(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                byte[] payload = bmapPacket.getDataPayload();
                String bytesToHex = GuidUtil.bytesToHex(payload);
                String guid = GuidUtil.formatGuid(bytesToHex);
                postAcceptToRelay(guid, BaseBoseDevice::getGuidBehaviorRelay);
                postOnNextToSingle(guidPublishSubject, guid, this::setGuidPublishSubject);
                break;
            case ERROR:
                postError(guidPublishSubject, bmapPacket, this::setGuidPublishSubject);
                break;
        }
    }

    /**
     * ConnectionUtils formats the payload bytes into the MAC address string that goes to the relay
     * and the subject.
     */
    private void parseMacAddress(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                String macAddress = ConnectionUtils.formatMacAddress(bmapPacket.getDataPayload());
                postAcceptToRelay(macAddress, BaseBoseDevice::getMacAddressBehaviorRelay);
                postOnNextToSingle(macAddressPublishSubject, macAddress, this::setMacAddressPublishSubject);
                break;
            case ERROR:
                postError(macAddressPublishSubject, bmapPacket, this::setMacAddressPublishSubject);
                break;
        }
    }

    private void parseUnifiedCommunicationsConfig(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                final UnifiedCommunicationsConfig config;
                // Only the exact byte 0x01 means enabled; 0x00 and every other value give a
                // disabled config. An empty payload throws before either branch is reached.
                if (bmapPacket.getDataPayload()[0] == 0x01) {
                    config = new UnifiedCommunicationsConfig(true);
                } else {
                    config = new UnifiedCommunicationsConfig(false);
                }
                postAcceptToRelay(config, ConnectedBoseDevice::getUnifiedCommunicationsConfigBehaviorRelay);
                postOnNextToSingle(unifiedCommunicationsConfigPublishSubject, config, this::setUnifiedCommunicationsConfigPublishSubject);
                break;
            case ERROR:
                postError(unifiedCommunicationsConfigPublishSubject, bmapPacket, this::setUnifiedCommunicationsConfigPublishSubject);
                break;
        }
    }

    private void parsePeerId(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {

        switch (operator) {
            case STATUS:
                // ByteBuffer reads big-endian by default, so payload 00 00 01 02 gives 258. Fewer
                // than four bytes throws BufferUnderflowException, and bytes past the fourth are
                // ignored.
                int peerId = ByteBuffer.wrap(bmapPacket.getDataPayload()).getInt();
                postAcceptToRelay(peerId, ConnectedBoseDevice::getPeerIdBehaviorRelay);
                postOnNextToSingle(peerIdPublishSubject, peerId, this::setPeerIdPublishSubject);
                break;
            case ERROR:
                postError(peerIdPublishSubject, bmapPacket, this::setPeerIdPublishSubject);
                break;
        }
    }

    /**
     * Only STATUS and ERROR are handled. PROCESSING and RESULT are logged as bad operators, just
     * like an unknown operator.
     */
    private void parseAllFunctionBlocks(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                parseGetAllFunctionBlocks(bmapPacket);
                break;
            case ERROR:
                postError(getAllFBlocksSubject, bmapPacket, this::setGetAllFBlocksSubject);
                break;
            case PROCESSING:
            case RESULT:
            default:
                logBadOp(bmapPacket.getFunction(), bmapPacket.getOperator());
                break;

        }
    }

    /**
     * Decodes the payload into the set of supported function blocks. While isLoaded is false, it
     * clears the SPP parsers on the registered interface, loads a parser for each set block that
     * has a packet class, then runs the deferred on-connect action. Every call, loaded or not,
     * pushes the block set to the relay and the subject.
     */
    private void parseGetAllFunctionBlocks(BmapPacket bmapPacket) {
        FunctionBlocksBitSet functionBlocks = new FunctionBlocksBitSet(bmapPacket.getDataPayload());
        if (!isLoaded) {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseGetAllFunctionBlocks: isLoaded = " + isLoaded + ". Setting to true and loading parsers");
            // Set before loading, so later statuses skip this whole branch even if some parsers
            // failed to load.
            isLoaded = true;
            BmapInterface theBmapInterface = ConnectionsManager.getBmapInterface(bmapIdentifier);
            if (theBmapInterface != null) {
                theBmapInterface.clearSppBmapParsers();
            }
            for (BmapPacket.FUNCTION_BLOCK fb : functionBlocks.getSetFunctionBlocks()) {
                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseGetAllFunctionBlocks: loading parser for " + fb);
                // A block without a packet class has no parser to load. Each load failure is
                // logged separately, so the remaining blocks still load.
                if (fb.getPacketClass() != null) {
                    try {
                        BosePacketAndParserUtil.loadParser(fb.getPacketClass(), bmapIdentifier);
                    } catch (NoSuchMethodException e) {
                        logException(e);
                    } catch (IllegalAccessException e) {
                        logException(e);
                    } catch (InvocationTargetException e) {
                        logException(e);
                    }
                }
            }

            // Runs only after every parser load attempt has finished, and is cleared afterwards so
            // each assigned action runs at most once.
            if (perfomAfterGetAll != null) {
                perfomAfterGetAll.perform(functionBlocks);
                perfomAfterGetAll = null;
            }
        } else {
            bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseGetAllFunctionBlocks: not loading parsers because isLoaded = " + isLoaded);
        }
        postAcceptToRelay(functionBlocks.getSetFunctionBlocks(), ConnectedBoseDevice::getFunctionBlocksBehaviorRelay);
        postOnNextToSingle(getAllFBlocksSubject, functionBlocks, this::setGetAllFBlocksSubject);
    }

    /**
     * PROCESSING and STATUS are interim replies and have no effect. RESULT finishes the request by
     * completing getAllSubject, and ERROR fails it.
     */
    private void parseGetAllFunctions(BmapPacket bmapPacket, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case PROCESSING:
            case STATUS:
                break;
            case ERROR:
                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseGetAllFunctions, errorCode = " + bmapPacket.getErrorCode());
                postError(getAllSubject, bmapPacket, this::setGetAllSubject);
                break;
            case RESULT:
                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, "parseGetAllFunctions: completing getAllSubject completable");
                postToCompletable(getAllSubject, this::setGetAllSubject);
                break;
            default:
                logBadOp(bmapPacket.getFunction(), bmapPacket.getOperator());
                break;

        }
    }

    private void startTimeoutSubscription(ScannedBoseDevice device) {
        // Cancels any earlier timer first, so at most one timer from this parser is pending at a
        // time.
        stopTimeoutSubscription();
        // After TIMEOUT_INTERVAL (10000 ms) a ConnectionTimeoutEvent is posted unless
        // stopTimeoutSubscription runs first, which happens in the deferred on-connect work or
        // when a version status arrives with parsers already loaded.
        timeoutSubscription = Observable.timer(TIMEOUT_INTERVAL, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            // The device in the event is the scanned device that was captured when the timer
            // started.
            final ConnectionTimeoutEvent connectionTimeoutEvent = new ConnectionTimeoutEvent(device, 0);
            postEvent(connectionTimeoutEvent, 2);
        });
    }

    /**
     * Does nothing when no timer was ever started, and the field still holds the old subscription
     * after unsubscribing.
     */
    private void stopTimeoutSubscription() {
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
    }
}
