package app.device;

import java.util.Map;
import kotlin.text.Regex;

public final class DeviceTypeTable {
    static final Map<Integer, String> DEVICE_TYPE_NAMES;
    public static final DeviceTypeTable INSTANCE = new DeviceTypeTable();
    private static final Regex LE_NAME_PATTERN = new Regex("^LE-(.+)$");

    private DeviceTypeTable() {
    }

    static {
        // Keys are class values masked with 8188 by BluetoothDeviceClass.toDisplayName. 284 and
        // 272 share a name, as do 1044 and 1064. Absent keys display as UNKNOWN.
        DEVICE_TYPE_NAMES = MapUtils.mapOf(MapEntries.pair(260, "COMPUTER DESKTOP"), MapEntries.pair(268, "COMPUTER LAPTOP"), MapEntries.pair(284, "COMPUTER TABLET"), MapEntries.pair(272, "COMPUTER TABLET"), MapEntries.pair(524, "SMART PHONE"), MapEntries.pair(1796, "WEARABLE WATCH"), MapEntries.pair(1048, "HEADPHONES"), MapEntries.pair(1044, "LOUDSPEAKER"), MapEntries.pair(1064, "LOUDSPEAKER"));
    }
}
