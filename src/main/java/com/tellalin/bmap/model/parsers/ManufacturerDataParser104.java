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
 * This parser parses the manufacturer data for BMAP 1.0.4
 */
class ManufacturerDataParser104 extends ManufacturerDataParser {

    /**
     * The constructor
     *
     * @param advertisingData    The scanned advertising data
     * @param startOffset        The start location of this parser's data within the advertising data
     * @param payloadLength the data payload length
     */
    ManufacturerDataParser104(byte[] advertisingData, int startOffset, int payloadLength) {
        super(advertisingData, startOffset, payloadLength);
    }

    /**
     * Prepares the ScannedBoseDeviceBuilder from the advertised data
     *
     * @param preppedData The prepped data to add the parsed data to
     */
    @Override
    void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder preppedData) {
        // Version is read first so a null result is visible in the builder even though every later
        // field is still parsed from the same bytes.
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
                .withSupportsMusicSharing(doesSupportMusicSharing)
                .withProductType(productType)
                .withAdvertisedPairedDevices(advertisedPairedDevices);
    }

    /**
     * Gets the Version associated to the manufacturing data.
     *
     * @return The Version associated to the manufacturing data.
     */
    @Override
    Version getVersion() {
        // Byte 0 carries the format marker; both 0x00 and 0x01 map to BMAP 1.0.4, any other value
        // yields null rather than an exception.
        byte version = advertisingData[startOffset];
        if (version == 0x00 || version == 0x01) {
            return new Version(1, 0, 4);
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
        // Copies exactly length bytes from startOffset, so callers get a private array and later
        // edits do not reach advertisingData.
        byte[] rawData = new byte[length];
        System.arraycopy(advertisingData, startOffset, rawData, 0, length);
        return rawData;
    }

    /**
     * Gets the bose product Id.
     *
     * @return The bose product Id.
     * @see com.tellalin.bmap.model.enums.BoseProductId
     */
    private BoseProductId getProductId() {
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
        // The byte is sign-extended by Java, so product id values at 0x80 and above arrive as
        // negative ints before the lookup.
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
        // Low four bits of byte 2 give the variant, a value from 0 to 15; the upper bits of that
        // byte hold the flags read below.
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
                // Bits 4 and 5 of byte 2 give the connection state of paired devices 1 and 2
                // respectively.
                return bitAsBoolean(startOffset + 2, 4);
            case 2:
                return bitAsBoolean(startOffset + 2, 5);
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
     * Gets the usb status.
     *
     * @return The usb status.
     */
    private Boolean getUsbStatus() {
        // USB status sits at bit 3, after the music sharing and product type bits, not next to the
        // pairing flags.
        return bitAsBoolean(startOffset + 3, 3);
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
        // A set bit 2 means speaker; a clear bit always falls back to headphones, so no unknown
        // type is possible here.
        return (bitAsBoolean(startOffset + 3, 2))
                ? ProductType.SPEAKER : ProductType.HEADPHONES;
    }

    /**
     * Gets the paired device mac address.
     *
     * @param index The index of the paired device. (1 or 2)
     * @return The paired device mac address.
     */
    private byte[] getPairedDeviceMacAddress(int index) {
        // Paired addresses start at byte 9, three bytes each: index 1 reads bytes 9 to 11, any
        // other index reads 12 to 14.
        int offset = 9 + (((index == 1) ? 0 : 1) * 3);
        // Returns null when the payload is too short for this slot, e.g. length 12 holds only the
        // first address and length 15 both.
        if ((offset + 3) > length) return null;

        byte[] deviceMacAddress = new byte[3];
        System.arraycopy(advertisingData, startOffset + offset, deviceMacAddress, 0, 3);
        return deviceMacAddress;
    }

    /**
     * Gets the advertised paired devices' macs and connection statuses,
     *
     * @return The advertised paired devices' macs and connection statuses,
     * or an empty list if there are no paired devices.
     */
    private List<AdvertisedPairedDevice> getAdvertisedPairedDevices() {
        List<AdvertisedPairedDevice> advertisedPairedDevices = new ArrayList<>();
        // Only the two fixed slots are checked; a short payload simply yields fewer entries,
        // possibly an empty list.
        for (int i = 1; i <= 2; i++) {
            byte[] deviceMacAddress = getPairedDeviceMacAddress(i);
            if (deviceMacAddress != null) {
                // This format carries a plain partial address, so the resolvable address argument
                // is left null.
                AdvertisedPairedDevice advertisedPairedDevice = new AdvertisedPairedDevice(
                        deviceMacAddress,
                        null,
                        getIsDeviceConnected(i)
                );
                advertisedPairedDevices.add(advertisedPairedDevice);
            }
        }

        return advertisedPairedDevices;
    }
}
