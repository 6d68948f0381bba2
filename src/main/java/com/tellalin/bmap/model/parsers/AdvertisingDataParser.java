package com.tellalin.bmap.model.parsers;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.nio.charset.StandardCharsets;

import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.scan.ScanResult;

public class AdvertisingDataParser {
    /**
     * The LE local name complete data type.
     */
    static final int LOCAL_DEVICE_NAME_COMPLETE = 0x09;

    /**
     * The advertising data field type for the short local name.
     */
    static final int LOCAL_DEVICE_NAME_SHORTENED = 0x08;

    /**
     * The advertising data field type for manufacturer data.
     */
    static final int MFG_DATA = 0xFF;
    /**
     * The version from which the LE- prefix is stripped from advertised names.
     */
    private static final Version VERSION_WITH_LE_PREFIX = new Version(1, 0, 2);
    private static final String DEFAULT_BOSE_DEVICE_NAME = "<Bose Product>";

    /**
     * Creates a ScannedBoseDevice from a Bose Bluetooth advertisement
     *
     * @param device          advertiser
     * @param rssi            strength of advertisement
     * @param advertisingData Advertising Data
     * @return ScannedBoseDevice based upon the device information.
     */
    public static ScannedBoseDevice parseAdvertisingData(final BluetoothDevice device, final int rssi, final byte[] advertisingData) {
        ScannedBoseDevice.ScannedBoseDeviceBuilder scannedBoseDeviceBuilder = new ScannedBoseDevice.ScannedBoseDeviceBuilder(device.getAddress());
        return parseAdvertisingData(device.getAddress(), device.getName(), rssi, advertisingData, scannedBoseDeviceBuilder);
    }

    /**
     * Creates a ScannedBoseDevice
     *
     * @param scanResult scanResultData from device scanner
     * @return a ScannedBoseDevice with parsed packet data
     */
    public static ScannedBoseDevice parseAdvertisingData(ScanResult scanResult) {
        final RxBleDevice device = scanResult.getBleDevice();
        ScannedBoseDevice.ScannedBoseDeviceBuilder scannedBoseDeviceBuilder = new ScannedBoseDevice.ScannedBoseDeviceBuilder(device.getMacAddress());

        return parseAdvertisingData(device.getMacAddress(), device.getName(), scanResult.getRssi(), scanResult
            .getScanRecord()
            .getBytes(), scannedBoseDeviceBuilder);
    }

    /**
     * Creates a ScannedBoseDevice from manufacturer advertising data
     *
     * @param address         MacAddress for Advertiser
     * @param name            Advertiser name
     * @param rssi            strength of advertisement
     * @param advertisingData Advertising Data
     * @return ScannedBoseDevice based upon the device information.
     */
    public static ScannedBoseDevice parseAdvertisingData(final String address, final String name, final int rssi, final byte[] advertisingData) {

        ScannedBoseDevice.ScannedBoseDeviceBuilder scannedBoseDeviceBuilder = new ScannedBoseDevice.ScannedBoseDeviceBuilder(address);
        return parseAdvertisingData(address, name, rssi, advertisingData, scannedBoseDeviceBuilder);
    }

    /**
     * Creates a ScannedBoseDevice using the provided ScannedBoseDeviceBuilder from manufacturer advertising data
     *
     * @param address               MacAddress for Advertiser
     * @param name                  Advertiser name
     * @param rssi                  strength of advertisement
     * @param advertisingData       Advertising Data
     * @param scanDeviceBuilder     The builder being used to create the scanned bose device.
     * @return ScannedBoseDevice based upon the device information.
     */
    public static ScannedBoseDevice parseAdvertisingData(final String address, final String name, final int rssi, final byte[] advertisingData, ScannedBoseDevice.ScannedBoseDeviceBuilder scanDeviceBuilder) {
        String advertisedBoseName = null;

        Version version = null;

        int mDataLength;
        int mDataType;
        int mFieldOffset;

        scanDeviceBuilder.withLastSeenTimestamp(System.currentTimeMillis())
            .withFormattedMacAddress(address)
            .withBluetoothDeviceName(name)
            .withRssi(rssi);

        // Each field needs at least a length byte and a type byte, so the scan stops while two
        // bytes still remain. With 10 bytes the last start index is 7.
        final int advertisingDataEnd = advertisingData.length - 2;
        int index = 0;
        while (index < advertisingDataEnd) {
            mFieldOffset = index + 1;

            // The length is a signed byte, so lengths of 128 or more read as negative and end the
            // scan, as does a zero-length terminator.
            mDataLength = advertisingData[index];
            // This rejects a field whose declared length runs past the buffer, so the copies below
            // stay in bounds.
            if (mDataLength <= 0 || mFieldOffset + mDataLength > advertisingData.length) {
                break;
            }
            mDataType = advertisingData[mFieldOffset++] & 0xFF;

            switch (mDataType) {
                case LOCAL_DEVICE_NAME_COMPLETE:
                case LOCAL_DEVICE_NAME_SHORTENED:
                    // The length counts the type byte, so the name has one byte fewer. A length of
                    // 5 gives a 4-byte name.
                    final byte[] localName = new byte[mDataLength - 1];
                    System.arraycopy(advertisingData, mFieldOffset, localName, 0, mDataLength - 1);
                    // If several name fields appear, the last one wins.
                    advertisedBoseName = new String(localName, StandardCharsets.UTF_8);
                    break;
                case MFG_DATA:
                    // A null parser means unrecognised manufacturer data; the version then stays
                    // null and the builder is left unfilled.
                    final ManufacturerDataParser parser = ManufacturerDataParser.get(advertisingData, mFieldOffset, mDataLength - 1);
                    if (parser != null) {
                        version = parser.getVersion();
                        parser.fillInScannedBoseDevice(scanDeviceBuilder);
                    }
                    break;
                default:
                    break;
            }
            // end of field is data length + 1 byte byte length
            // so we need to adjust if for looping
            index = mFieldOffset + mDataLength - 1;
        }

        // If no manufacturer data yielded a version, the name is used without stripping the
        // prefix.
        return scanDeviceBuilder.withDeviceName(getValidName(advertisedBoseName, name, version))
            .build();
    }

    /**
     * Only the first manufacturer field is parsed; the method returns null when there is none or
     * when the framing breaks early.
     */
    public static ManufacturerDataParser getManufacturerDataParser(final byte[] advertisingData) {
        int mDataLength;
        int mDataType;
        int mFieldOffset;
        final int advertisingDataEnd = advertisingData.length - 2;
        int index = 0;
        while (index < advertisingDataEnd) {
            mFieldOffset = index + 1;

            mDataLength = advertisingData[index];
            if (mDataLength <= 0 || mFieldOffset + mDataLength > advertisingData.length) {
                break;
            }
            mDataType = advertisingData[mFieldOffset++] & 0xFF;

            if (mDataType == MFG_DATA) {
                return ManufacturerDataParser.get(advertisingData, mFieldOffset, --mDataLength);
            }
            index = mFieldOffset + mDataLength - 1;
        }
        return null;
    }

    /**
     * This method returns the appropriate device name if one exists for the scanned device. From
     * {@link #VERSION_WITH_LE_PREFIX} on, the LE- prefix is stripped for display in the app.
     *
     * @param advertisedName the advertised name that is parsed from the packet.
     * @param bluetoothName  the name of the bluetooth adapter which can be overridden to be the same as the
     *                       advertised name.
     * @param version        the version info of the BMAP protocol.  If null, no name transformation will occur.
     *
     * @return the appropriate AP name that should be displayed to a user.
     */
    private static String getValidName(final String advertisedName, final String bluetoothName, final Version version) {
        final String name = getNonEmptyName(advertisedName, bluetoothName);

        // From version 1.0.2 up, the text through the first dash is dropped.
        return version != null && version.compareTo(VERSION_WITH_LE_PREFIX) >= 0
            ? fixBtleName(name)
            : name;
    }

    /**
     * Picks the advertised name, else the bluetooth name, else a default name.
     *
     * @param advertisedName the advertised name
     * @param bluetoothName  the bluetooth name
     * @return the first non-empty name, or the default name
     */
    private static String getNonEmptyName(final String advertisedName, final String bluetoothName) {
        if (advertisedName != null && !(TextUtils.isEmpty(advertisedName))) {
            return advertisedName;
        } else if (bluetoothName != null && !(TextUtils.isEmpty(bluetoothName))) {
            return bluetoothName;
        } else {
            return DEFAULT_BOSE_DEVICE_NAME;
        }
    }

    /**
     * This function attempts to fix a portion of the prefix in a starting at the first dash (-) or gets the the whole
     * string of there isn't one.
     *
     * @param btleName the btle name to fix.
     * @return the shortened name.
     */
    private static String fixBtleName(final String btleName) {
        if (btleName != null) {
            // just get the product definition (LE-QC Ultra, LE-QC30, etc)
            if (btleName.trim().length() > 0) {
                int indexOfDash = btleName.indexOf('-');
                // A name ending in a dash, such as "LE-", is kept whole, since nothing follows the
                // dash.
                if (indexOfDash >= 0 && btleName.length() > indexOfDash + 1) {
                    return btleName.substring(indexOfDash + 1);
                }
            }
        }
        return btleName;
    }

}
