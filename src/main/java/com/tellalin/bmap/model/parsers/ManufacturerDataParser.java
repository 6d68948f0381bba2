/*
 * Base for the parsers that read one manufacturer-specific slice of a BLE advertisement. The
 * static get picks a subclass from the slice's first byte. Subclasses then decode fields at
 * offsets from startOffset using the shared bit helpers, and report the result through
 * fillInScannedBoseDevice.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.PropertyBoolean;

public abstract class ManufacturerDataParser {

    /**
     * The whole advertisement buffer, shared with and indexed directly by subclasses; startOffset
     * and length mark this parser's slice within it.
     */
    final byte[] advertisingData;
    final int startOffset;
    final int length;

    /**
     * Unknown type bytes return null, so callers must handle a missing parser; 0x00 and 0x10 both
     * map to the legacy layout.
     */
    static ManufacturerDataParser get(byte[] advertisingData, int startOffset, int length) {
        byte subfieldType = advertisingData[startOffset];
        switch (subfieldType) {
            case 0x00:
                return new LegacyManufacturerDataParser(advertisingData, startOffset, length);
            case 0x01:
                return new ManufacturerDataParser104(advertisingData, startOffset, length);
            case 0x02:
                return new RivieraDataParser(advertisingData, startOffset, length);
            case 0x03:
                return new RioDataParser(advertisingData, startOffset, length);
            case 0x04:
                return new ChargingCasePacketParser(advertisingData, startOffset, length);
            case 0x05:
                return new IndyDataParser(advertisingData, startOffset, length);
            case 0x10:
                return new LegacyManufacturerDataParser(advertisingData, startOffset, length);
            default:
                return null;
        }
    }


    ManufacturerDataParser(byte[] advertisingData, int startOffset, int length) {
        this.advertisingData = advertisingData;
        this.startOffset = startOffset;
        this.length = length;
    }

    final boolean bitAsBoolean(int index, int shiftBy) {
        // Bit shiftBy of the byte at absolute index, where 0 is the least significant bit.
        return ((advertisingData[index] >> shiftBy) & 0x1) == 0x1;
    }

    final PropertyBoolean bitAsPropertyBoolean(int index, int shiftBy) {
        return PropertyBoolean.getByValue((((advertisingData[index]) >> shiftBy) & 0x1));
    }

    /**
     * Reads the byte at absolute index as unsigned, 0 to 255.
     */
    final int bitsAsInt(int index) {
        final int mask = 0xff;
        return mask & advertisingData[index];
    }

    final int bitsAsInt(int index, int shiftBy, int bitsToUse) {
        // Extracts bitsToUse bits starting at bit shiftBy. For example, bitsToUse 4 gives mask
        // 0x0F, so byte 0xA5 shifted by 4 yields 10. bitsToUse must be 1 to 8, and 0 makes the
        // mask 0.
        final int mask = 0xff >>> (8 - bitsToUse);
        return mask & (advertisingData[index] >>> shiftBy);
    }

    abstract Version getVersion();

    abstract byte[] getRawData();

    /**
     * startPos is an absolute index into advertisingData, and the length parameter here shadows
     * the field.
     */
    final byte[] bytesAsByteArray(int startPos, int length) {
        byte[] returnVal = new byte[length];
        System.arraycopy(advertisingData, startPos, returnVal, 0, length);
        return returnVal;
    }

    abstract void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder builder);
}
