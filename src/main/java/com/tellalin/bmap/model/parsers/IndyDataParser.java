/*
 * Reads the Indy layout from a slice of a BLE advertisement, chosen by ManufacturerDataParser.get
 * for subfield type 0x05. The byte after the type byte holds the product id. The next byte packs
 * the variant in bits 0-3 and status flags in bits 4, 5 and 7. All offsets are relative to
 * startOffset, and fillInScannedBoseDevice copies the decoded values into the scan builder.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;

public class IndyDataParser extends ManufacturerDataParser {

    public IndyDataParser(byte[] advertisingData, int startOffset, int length) {
        super(advertisingData, startOffset, length);
    }

    @Override
    Version getVersion() {
        // The version is fixed at 1.0.0, since this layout carries no version field.
        return new Version(1, 0, 0);
    }

    @Override
    byte[] getRawData() {
        // Copy of this parser's slice of the advertising data
        byte[] indyRawData = new byte[length];
        System.arraycopy(advertisingData, startOffset, indyRawData, 0, length);
        return indyRawData;
    }

    @Override
    void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder builder) {
        builder
                .withBmapVersion(getVersion())
                .withRawData(getRawData())
                .withBoseProductId(getProductId())
                .withComponentId(getComponentId())
                .withProductVariant(getVariantId())
                .withIsInPairingMode(isInPairingMode());
    }

    public BoseProductId getProductId() {
        return BoseProductId.getByBleValue(getBleProductId());
    }

    private ComponentId getComponentId() {
        return ComponentId.getByBoseProductId(getProductId());
    }

    private int getBleProductId() {
        // The byte is not masked, so ids of 0x80 and above reach getByBleValue as negative
        // numbers.
        return advertisingData[startOffset + 1];
    }

    private int getVariantId() {
        // Low four bits of the flags byte: for example, 0x93 gives variant 3, and its bit 7 makes
        // isInPairingMode true.
        return bitsAsInt(startOffset + 2, 0, 4);
    }

    private boolean isAppSessionActive() {
        return bitAsBoolean(startOffset + 2, 4);
    }

    private boolean isAudioStreamingActive() {
        return bitAsBoolean(startOffset + 2, 5);
    }

    private boolean isInPairingMode() {
        return bitAsBoolean(startOffset + 2, 7);
    }
}
