/*
 * Decodes the legacy advertisement layout, which ManufacturerDataParser.get selects for a first
 * byte of 0x00 or 0x10. Bytes 0-1 hold packed version nibbles, bytes 2-3 a big-endian product id
 * and byte 4 the variant. Byte 5 holds flags for the two paired devices, music sharing, product
 * type, iAP and pairing mode. Bytes 6-11 and 12-17 hold up to two paired-device addresses. Several
 * fields are gated on the decoded version being at least 1.0.2, and every accessor re-reads the
 * shared buffer rather than caching.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.AdvertisedPairedDevice;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.ArrayList;
import java.util.List;

class LegacyManufacturerDataParser extends ManufacturerDataParser {

    /**
     * Threshold for both the music-sharing flag and the product-type bit; older versions report no
     * sharing and UNKNOWN type.
     */
    private static final Version MIN_BMAP_VERSION_MUSIC_SHARING =
            new Version(1, 0, 2);

    LegacyManufacturerDataParser(byte[] advertisingData, int startOffset, int length) {
        super(advertisingData, startOffset, length);
    }

    @Override
    void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder builder) {
        builder
                .withBmapVersion(getVersion())
                .withBoseProductId(getProductId())
                .withComponentId(getComponentId())
                .withProductVariant(getVariantId())
                .withSupportsIap(getDoesSupportIap())
                .withSupportsMusicSharing(getDoesSupportMusicSharing())
                .withProductType(getProductType())
                .withIsInPairingMode(getIsInPairingMode())
                .withRawData(getRawData())
                .withAdvertisedPairedDevices(getAdvertisedPairedDevices());
    }

    @Override
    Version getVersion() {
        // Major is the high nibble of byte 0. Minor joins byte 0's low nibble with byte 1's high
        // nibble, and patch is byte 1's low nibble. For example, bytes 0x10, 0x02 decode as 1.0.2.
        // Because byte 0 is also the dispatch byte, type 0x00 means major version 0.
        int major = bitsAsInt(startOffset, 4, 4);
        int minor = ((bitsAsInt(startOffset, 0, 4) << 4)) + bitsAsInt(startOffset + 1, 4, 4);
        int patch = bitsAsInt(startOffset + 1, 0, 4);
        return new Version(major, minor, patch);
    }

    private BoseProductId getProductId() {
        // Both bytes are read unsigned and combined big-endian, so 0x40 0x0C gives 0x400C.
        return BoseProductId.getByValue((bitsAsInt(startOffset + 2) << 8) | bitsAsInt(startOffset + 3));
    }

    private ComponentId getComponentId() {
        return ComponentId.getByBoseProductId(getProductId());
    }

    private int getVariantId() {
        return bitsAsInt(startOffset + 4);
    }

    private Boolean getDoesSupportIap() {
        return bitAsBoolean(startOffset + 5, 6);
    }

    private Boolean getDoesSupportMusicSharing() {
        // Both conditions must hold: a version below 1.0.2 returns false even when bit 4 of byte 5
        // is set.
        return getVersion().compareTo(MIN_BMAP_VERSION_MUSIC_SHARING) >= 0
                && bitAsBoolean(startOffset + 5, 4);
    }

    private ProductType getProductType() {
        // the product type bit is only present from BMAP 1.0.2 on
        if (getVersion().compareTo(MIN_BMAP_VERSION_MUSIC_SHARING) >= 0) {
            // Bit 5 of byte 5 set means SPEAKER, clear means HEADPHONES.
            return bitAsBoolean(startOffset + 5, 5) ? ProductType.SPEAKER : ProductType.HEADPHONES;
        }

        return ProductType.UNKNOWN;
    }

    private Boolean getIsInPairingMode() {
        return bitAsBoolean(startOffset + 5, 7);
    }

    @Override
    byte[] getRawData() {
        byte[] rawData = new byte[length];
        System.arraycopy(advertisingData, startOffset, rawData, 0, length);
        return rawData;
    }

    /**
     * Bits 0 and 1 of byte 5 flag whether paired devices 1 and 2 are connected; any other number
     * gives false.
     */
    private boolean getIsDeviceConnected(int deviceNum) {
        switch (deviceNum) {
            case 1:
                return bitAsBoolean(startOffset + 5, 0);
            case 2:
                return bitAsBoolean(startOffset + 5, 1);
            default:
                return false;
        }
    }

    private byte[] getPairedDeviceMacAddress(int deviceNum) {
        // Device 1's address starts at offset 6 and device 2's at 12. For example, a slice of
        // length 12 fits only device 1, and length 18 is needed for both.
        int macOffset = 6 + (deviceNum == 1 ? 0 : 1) * 6;
        if (macOffset + 6 > length) {
            return null; // data too short to hold this device's address
        }
        final byte[] macAddress = new byte[6];
        System.arraycopy(advertisingData, startOffset + macOffset, macAddress, 0, 6);
        return macAddress;
    }

    private List<AdvertisedPairedDevice> getAdvertisedPairedDevices() {
        List<AdvertisedPairedDevice> advertisedPairedDevices = new ArrayList<>();
        // Devices whose address does not fit in the slice are skipped, so the list holds zero, one
        // or two entries.
        for (int x = 1; x <= 2; x++) {
            byte[] macAddress = getPairedDeviceMacAddress(x);
            if (macAddress != null) {
                AdvertisedPairedDevice advertisedPairedDevice = new AdvertisedPairedDevice(
                        macAddress,
                        null,
                        getIsDeviceConnected(x));
                advertisedPairedDevices.add(advertisedPairedDevice);
            }
        }

        return advertisedPairedDevices;
    }
}
