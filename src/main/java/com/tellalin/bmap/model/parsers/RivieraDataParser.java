package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.utils.GuidUtil;

/**
 * This parser parses the manufacturer data for BMAP 1.1.0
 */
public class RivieraDataParser extends ManufacturerDataParser {

    /**
     * The global unique identifier length
     */
    private static final int GUID_LENGTH = 16;

    /**
     * The constructor
     *
     * @param advertisingData    The scanned advertising data
     * @param startOffset        The start location of this parser's data within the advertising data
     * @param payloadLength the data payload length
     */
    RivieraDataParser(byte[] advertisingData, int startOffset, int payloadLength) {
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
        // The GUID is sixteen bytes from offset 3; a payload shorter than 19 bytes from
        // startOffset makes arraycopy throw.
        String guid = getGuid();
        Boolean isSetupComplete = getIsSetupComplete();
        Boolean isNetworkConnectionActive = getIsNetworkConnectionActive();

        preppedData
                .withBmapVersion(bmapVersion)
                .withRawData(manufacturerData)
                .withBoseProductId(boseProductId)
                .withComponentId(componentId)
                .withProductVariant(bleProductId)
                .withSupportsIap(doesSupportIap)
                .withGuid(guid)
                .withIsSetupComplete(isSetupComplete)
                .withIsNetworkConnectionActive(isNetworkConnectionActive);

    }

    /**
     * Gets the Version associated to the manufacturing data.
     *
     * @return The Version associated to the manufacturing data.
     */
    @Override
    Version getVersion() {
        // Marker 0x02 identifies this format; 0x03 belongs to RioDataParser even though both
        // report version 1.1.0.
        if (advertisingData[startOffset] == 0x02) {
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
     * Gets the GUID.
     *
     * @return The GUID.
     */
    public String getGuid() {
        byte[] guidBytes = new byte[GUID_LENGTH];
        System.arraycopy(advertisingData, startOffset + 3, guidBytes, 0, GUID_LENGTH);
        return GuidUtil.formatGuidBytes(guidBytes);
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
        // This format has no component field, so every device is reported as a single component.
        return ComponentId.SINGLE;
    }

    /**
     * Gets the product ID of the product which is a one byte value
     * representing the product type.
     *
     * @return the product ID of the product which is a one byte value
     * representing the product type.
     */
    private int getBleProductId() {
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
     * Gets if it does support IAP.
     *
     * @return If it does support IAP.
     */
    private Boolean getDoesSupportIap() {
        return bitAsBoolean(startOffset + 2, 6);
    }

    /**
     * Gets if setup is complete.
     *
     * @return If setup is complete.
     */
    private Boolean getIsSetupComplete() {
        // Bits 4 and 5 of byte 2 mean setup complete and network active here, whereas other
        // formats use them for paired-device connection state.
        return bitAsBoolean(startOffset + 2, 4);
    }

    /**
     * Gets if network connection is active.
     *
     * @return If network connection is active.
     */
    private Boolean getIsNetworkConnectionActive() {
        return bitAsBoolean(startOffset + 2, 5);
    }

}
