/*
 * Decodes a charging case's manufacturer advertising payload into a ScannedBoseDevice builder,
 * reading fixed byte offsets relative to startOffset. Byte 0 marks the version, byte 1 the
 * product, byte 2 packs the variant with the bud-in-case, lid and charging flags, bytes 3 to 5
 * hold battery levels, bytes 6 and 7 hold the update status and progress, and bytes 8 to 13 hold
 * the prand and resolvable address. fillInScannedBoseDevice is the entry point and calls every
 * private reader in turn.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.enums.FirmwareUpdateState;
import com.tellalin.bmap.model.status.FirmwareUpdateStatus;

public class ChargingCasePacketParser extends ManufacturerDataParser {
    ChargingCasePacketParser(final byte[] advertisingData, int mDataStartOffset, int mDataLength) {
        super(advertisingData, mDataStartOffset, mDataLength);
    }

    @Override
    Version getVersion() {
        // Only a leading 0x04 yields 1.1.0; because 1.1.0 is at least 1.0.2, AdvertisingDataParser
        // then strips the name prefix, for example "LE-QC30" becomes "QC30", while null leaves the
        // name unchanged.
        return advertisingData[startOffset] == 0x04 ? new Version(1, 1, 0) : null;
    }

    @Override
    byte[] getRawData() {
        // Copies exactly length bytes from startOffset, so later changes to the advertising buffer
        // do not affect the builder's raw data.
        byte[] raw = new byte[length];
        System.arraycopy(advertisingData, startOffset, raw, 0, length);
        return raw;
    }

    @Override
    void fillInScannedBoseDevice(ScannedBoseDevice.ScannedBoseDeviceBuilder builder) {
        builder.withBmapVersion(getVersion())
            .withRawData(getRawData())
            .withBoseProductId(getProductId())
            .withComponentId(getComponentId())
            .withProductVariant(getVariantId())
            .withIsLeftBudInCase(getLeftBudInCase())
            .withIsRightBudInCase(getRightBudInCase())
            .withIsLidOpen(getLidOpen())
            .withUsbStatus(getCaseCharging())
            .withCaseBatteryLevel(getCaseBatteryLevel())
            .withLeftBudBatteryLevel(getLeftBudBatteryLevel())
            .withRightBudBatteryLevel(getRightBudBatteryLevel())
            .withUpdateStatus(getUpdateStatus())
            .withResolvableMacAddress(getResolvableMacAddress())
            .withPrand(getPrand());
    }

    private BoseProductId getProductId() {
        return BoseProductId.getByBleValue(getBleProductId());
    }

    private ComponentId getComponentId() {
        return ComponentId.CHARGING_CASE;
    }

    private int getBleProductId() {
        // The byte is read signed, so a product byte of 0x85 reaches getByBleValue as -123.
        return advertisingData[startOffset + 1];
    }

    private int getVariantId() {
        return bitsAsInt(startOffset + 2, 0, 4);
    }

    private boolean getLeftBudInCase() {
        return bitAsBoolean(startOffset + 2, 4);
    }

    private boolean getRightBudInCase() {
        return bitAsBoolean(startOffset + 2, 5);
    }

    private boolean getLidOpen() {
        return bitAsBoolean(startOffset + 2, 6);
    }

    private boolean getCaseCharging() {
        return bitAsBoolean(startOffset + 2, 7);
    }

    private int getCaseBatteryLevel() {
        return bitsAsInt(startOffset + 3);
    }

    private int getLeftBudBatteryLevel() {
        return bitsAsInt(startOffset + 4);
    }

    private int getRightBudBatteryLevel() {
        return bitsAsInt(startOffset + 5);
    }

    private FirmwareUpdateStatus getUpdateStatus() {
        // Only status codes 0 to 3 map to a known state; any other code becomes UNKNOWN, and
        // progress is passed through for every state.
        int status = bitsAsInt(startOffset + 6, 0, 4);
        int progress = bitsAsInt(startOffset + 7);

        switch (status) {
            case 0:
                return new FirmwareUpdateStatus(FirmwareUpdateState.NO_UPDATE_IN_PROGRESS, progress);
            case 1:
                return new FirmwareUpdateStatus(FirmwareUpdateState.UPDATE_IN_PROGRESS, progress);
            case 2:
                return new FirmwareUpdateStatus(FirmwareUpdateState.APPLYING_UPDATE, progress);
            case 3:
                return new FirmwareUpdateStatus(FirmwareUpdateState.ERROR, progress);
            default:
                return new FirmwareUpdateStatus(FirmwareUpdateState.UNKNOWN, progress);
        }
    }

    private byte[] getResolvableMacAddress() {
        // The resolvable address starts at byte 11, after the three prand bytes at 8 to 10, even
        // though the builder sets it before the prand.
        return bytesAsByteArray(startOffset + 11, 3);
    }

    private byte[] getPrand() {
        return bytesAsByteArray(startOffset + 8, 3);
    }
}
