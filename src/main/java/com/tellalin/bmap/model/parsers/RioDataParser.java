package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.AdvertisedPairedDevice;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * This parser parses the manufacturer data for BMAP 1.1.0
 */
public class RioDataParser extends ManufacturerDataParser {

    /**
     * The resolvable MAC address length.
     */
    private static final int RESOLVABLE_MAC_ADDRESS_LENGTH = 3;

    /**
     * The constructor
     *
     * @param advertisingData    The scanned advertising data
     * @param startOffset        The start location of this parser's data within the advertising data
     * @param payloadLength the data payload length
     */
    RioDataParser(byte[] advertisingData, int startOffset, int payloadLength) {
        super(advertisingData, startOffset, payloadLength);
    }

    /**
     * Prepares the ScannedBoseDeviceBuilder from the advertised data
     *
     * @param preppedData The prepped data to add the parsed data to
     */
    @Override
    void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder preppedData) {
        Version bmapVersion = getVersion();
        byte[] manufacturerData = getRawData();
        BoseProductId boseProductId = getProductId();
        ComponentId componentId = getComponentId();
        int bleProductId = getVariantId();
        Boolean doesSupportIap = getDoesSupportIap();
        Boolean isInPairingMode = getIsInPairingMode();
        Boolean isProductToProductConnectionActive = getIsProductToProductConnectionActive();
        Boolean usbStatus = getUsbStatus();
        Boolean doesSupportMusicSharing = getDoesSupportMusicSharing();
        ProductType productType = getProductType();
        Boolean isAvailableToConnect = getIsAvailableToConnect();
        Boolean isMasterComponent = getIsMasterComponent();
        byte[] resolvableMacAddress = getResolvableMacAddress();
        byte[] prand = getPrand();
        List<AdvertisedPairedDevice> advertisedPairedDevices = getAdvertisedPairedDevices();

        preppedData
                .withBmapVersion(bmapVersion)
                .withRawData(manufacturerData)
                .withBoseProductId(boseProductId)
                .withComponentId(componentId)
                .withProductVariant(bleProductId)
                .withSupportsIap(doesSupportIap)
                .withIsInPairingMode(isInPairingMode)
                .withIsProductToProductConnectionActive(isProductToProductConnectionActive)
                .withUsbStatus(usbStatus)
                .withIsAvailableToConnect(isAvailableToConnect)
                .withIsMasterComponent(isMasterComponent)
                .withSupportsMusicSharing(doesSupportMusicSharing)
                .withProductType(productType)
                .withResolvableMacAddress(resolvableMacAddress)
                .withPrand(prand)
                .withAdvertisedPairedDevices(advertisedPairedDevices);
    }

    /**
     * Gets the Version associated to the manufacturing data.
     *
     * @return The Version associated to the manufacturing data.
     */
    @Override
    Version getVersion() {
        // Only marker 0x03 is this format; anything else gives a null version while the rest of
        // the fields are still parsed.
        if (advertisingData[startOffset] == 0x03) {
            return new Version(1, 1, 0);
        } else {
            return null;
        }
    }

    /**
     * Gets the raw data of the manufacturing data.
     *
     * @return The raw data of the manufacturing data.
     */
    @Override
    byte[] getRawData() {
        byte[] rawData = new byte[length];
        System.arraycopy(advertisingData, startOffset, rawData, 0, length);
        return rawData;
    }

    /**
     * Gets resolvable mac address, this is RMA.
     *
     * @return resolvable mac address, or null.
     */
    public byte[] getResolvableMacAddress() {
        // Bytes 7 to 9 hold the resolvable address, directly after the three prand bytes at 4 to
        // 6.
        return bytesAsByteArray(startOffset + 7, 3);
    }

    /**
     * Gets random number, this is prand.
     *
     * @return random number
     */
    public byte[] getPrand() {
        // Bytes 4 to 6 are the prand; its position before the address must match
        // getResolvableMacAddress.
        return bytesAsByteArray(startOffset + 4, 3);
    }

    /**
     * Gets the bose product Id.
     *
     * @return The bose product Id.
     * @see com.tellalin.bmap.model.enums.BoseProductId
     */
    public BoseProductId getProductId() {
        return BoseProductId.getByBleValue(getBleProductId());
    }

    /**
     * Gets the component ID of the product which is a one byte value
     * representing the software component.
     *
     * @return The component ID
     */
    private ComponentId getComponentId() {
        BoseProductId boseProductId = getProductId();
        return ComponentId.getByBoseProductId(boseProductId);
    }

    /**
     * Gets the product ID of the product which is a one byte value
     * representing the product type.
     *
     * @return the product ID of the product which is a one byte value
     * representing the product type.
     */
    private int getBleProductId() {
        // Sign-extended like any Java byte, so values of 0x80 and above become negative before the
        // lookup.
        return advertisingData[startOffset + 1];
    }

    /**
     * Gets the variant ID of the product which is a four bit
     * value to identify the product type.
     *
     * @return The variant ID of the product which is a four bit
     * value to identify the product type.
     */
    private int getVariantId() {
        return bitsAsInt(startOffset + 2, 0, 4);
    }

    /**
     * Gets if a particular device is connected.
     *
     * @param deviceNumber The device number. (1 or 2)
     * @return If a particular device is connected or return false if deviceNumber parameter is neither 1 nor 2.
     */
    private boolean getIsDeviceConnected(int deviceNumber) {
        switch (deviceNumber) {
            case 1:
                // Connection state here is inferred from payload length, not a flag bit: a device
                // counts as connected when its address slot is present, length 12 for the first
                // and 15 for the second.
                return length >= 12;
            case 2:
                return length >= 15;
            default:
                return false;
        }
    }

    /**
     * Gets if it does support IAP.
     *
     * @return If it does support IAP.
     */
    private Boolean getDoesSupportIap() {
        return bitAsBoolean(startOffset + 2, 6);
    }

    /**
     * Gets if in pairing mode.
     *
     * @return If in pairing mode.
     */
    private Boolean getIsInPairingMode() {
        return bitAsBoolean(startOffset + 2, 7);
    }

    /**
     * Gets if is product to product connection is active.
     *
     * @return If is product t product connection is active.
     */
    private Boolean getIsProductToProductConnectionActive() {
        return bitAsBoolean(startOffset + 3, 0);
    }

    /**
     * Gets if it does support music sharing.
     *
     * @return If it does support music sharing.
     */
    private Boolean getDoesSupportMusicSharing() {
        return bitAsBoolean(startOffset + 3, 1);
    }

    /**
     * Gets the product type.
     *
     * @return The product type.
     */
    private ProductType getProductType() {
        return (bitAsBoolean(startOffset + 3, 2))
                ? ProductType.SPEAKER : ProductType.HEADPHONES;
    }

    /**
     * Gets the usb status.
     *
     * @return The usb status.
     */
    private Boolean getUsbStatus() {
        return bitAsBoolean(startOffset + 3, 3);
    }

    /**
     * Gets if component is available to connect.
     *
     * @return If component is available to connect.
     */
    private Boolean getIsAvailableToConnect() {
        // Bit 4 of byte 3 means available to connect; bit 5 is the master flag read below.
        return bitAsBoolean(startOffset + 3, 4);
    }

    /**
     * Gets if master component.
     *
     * @return If master component.
     */
    private Boolean getIsMasterComponent() {
        // bit = 0 for master, 1 for slave, inverting below
        return !bitAsBoolean(startOffset + 3, 5);
    }

    /**
     * Gets the paired device resolvable mac address.
     *
     * @param index The index of the paired device. (1 or 2)
     * @return The paired device resolvable mac address.
     */
    private byte[] getPairedDeviceResolvableMacAddress(int index) {
        switch (index) {
            case 1:
                // Slot 1 is bytes 10 to 12 and slot 2 is bytes 13 to 15; these length thresholds
                // must stay in step with getIsDeviceConnected.
                return length >= 12
                        ? bytesAsByteArray(startOffset + 10, RESOLVABLE_MAC_ADDRESS_LENGTH)
                        : null;
            case 2:
                return length >= 15
                        ? bytesAsByteArray(startOffset + 13, RESOLVABLE_MAC_ADDRESS_LENGTH)
                        : null;
            default:
                return null;
        }

    }

    /**
     * Gets the advertised paired devices' macs and connection statuses,
     *
     * @return The advertised paired devices' macs and connection statuses,
     * or an empty list if there are no paired devices.
     */
    private List<AdvertisedPairedDevice> getAdvertisedPairedDevices() {
        List<AdvertisedPairedDevice> advertisedPairedDevices = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            byte[] deviceResolvableMacAddress = getPairedDeviceResolvableMacAddress(i);
            if (deviceResolvableMacAddress != null) {
                // Only the resolvable address is known in this format, so the plain address
                // argument is null.
                AdvertisedPairedDevice advertisedPairedDevice = new AdvertisedPairedDevice(
                        null,
                        deviceResolvableMacAddress,
                        getIsDeviceConnected(i)
                );
                advertisedPairedDevices.add(advertisedPairedDevice);
            }
        }

        return advertisedPairedDevices;
    }
}
